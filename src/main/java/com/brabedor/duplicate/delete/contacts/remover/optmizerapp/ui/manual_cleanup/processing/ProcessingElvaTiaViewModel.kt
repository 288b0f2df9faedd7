package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.processing

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import app.data.contacts.ProcessingElvaTiaViewModelFactory
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import kotlinx.coroutines.runBlocking

/**
 * Hilt injects the repository. It is public so the fragment can reach the saved selection directly.
 */
class ProcessingElvaTiaViewModel @ViewModelInject constructor(
    val repository: ProcessingElvaTiaViewModelFactory,
) : ViewModel() {

    // Called from the delete loop's worker thread, so each call blocks until done.
    fun deleteContactFromAndroidContacts(id: String) = runBlocking { repository.appContactHelper.removeContact(id) }

    fun deleteContactLocalDb(contact: Contact) = runBlocking { repository.contactsDao.deleteContact(contact) }
}
