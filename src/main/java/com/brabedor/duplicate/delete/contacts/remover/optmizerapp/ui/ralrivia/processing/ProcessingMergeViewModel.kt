package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.processing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contacts.duplicate.remover.optimizer.core.main.repository.ContactLocalStore
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProcessingMergeViewModel(
    val repository: ContactLocalStore
) : ViewModel() {

    /**
     * Runs on the caller's thread; deleteContact below moves it to Dispatchers.IO.
     */
    fun removeContact(contactId: Int) {
        repository.dataSource.deleteContactById(contactId)
    }

    fun deleteContact(contact: Contact) {
        viewModelScope.launch(Dispatchers.IO) {
            // Contacts with a null id are skipped without any delete.
            contact.contactId?.let { removeContact(it) }
        }
    }

    fun addContact(contact: Contact) {
        // The write runs on IO and is cancelled if the view model is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            repository.addContact(contact)
        }
    }

}
