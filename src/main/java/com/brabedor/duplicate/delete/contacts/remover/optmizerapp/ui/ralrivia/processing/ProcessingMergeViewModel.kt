/*
 * Gives the merge screen asynchronous access to the local contact store. Each call launches a
 * coroutine in viewModelScope on the IO dispatcher and returns at once, so callers never wait for
 * the write, and pending work is cancelled when the view model is cleared.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.processing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.contacts.ContactLocalStore
import app.merge.processing.tasks.addContactLocalDbCoroutine
import app.merge.processing.tasks.deleteContactLocalDbCoroutine
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProcessingMergeViewModel(
    val repository: ContactLocalStore
) : ViewModel() {

    fun deleteContact(contact: Contact) {
        viewModelScope.launch(Dispatchers.IO) {
            // Contacts without an id are skipped, since nothing is deleted for them.
            contact.contactId?.let { deleteContactLocalDbCoroutine(this@ProcessingMergeViewModel, contact) }
        }
    }

    fun addContact(contact: Contact) {
        viewModelScope.launch(Dispatchers.IO) {
            addContactLocalDbCoroutine(this@ProcessingMergeViewModel, contact)
        }
    }

}
