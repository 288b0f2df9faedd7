package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contacts.prefs.AccountDataSource
import app.data.contacts.ContactsFetcherViewModelFactory
import app.viewmodel.fetch.ContactsFetchCoroutine
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.ContactsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Activity-scoped holder of the phone book read: fetchContacts fills contacts (seen as
 * contactsFlow), and updateContacts stores the fetched list in Room once per fetch.
 */
class ContactsFetcherViewModel(val factory: ContactsFetcherViewModelFactory) : ViewModel() {

    /**
     * Null until the first response; contactsFlow drops that null, so collectors see only real
     * responses.
     */
    val contacts = MutableStateFlow<ContactsResponse<List<Contact>>?>(null)
    val contactsFlow: Flow<ContactsResponse<List<Contact>>> = contacts.filterNotNull()

    val isContactsLoaded = MutableStateFlow(false)
    val allContacts = MutableLiveData<List<Contact>>()

    fun fetchContacts() {
        // Reset before the launch so that the previous fetch does not read as loaded while this
        // one runs.
        isContactsLoaded.value = false
        viewModelScope.launch {
            ContactsFetchCoroutine(this@ContactsFetcherViewModel).fetch()
        }
    }

    /**
     * Replaces the Room contents with the fetched contacts and saves their count as the total
     * that the result screens read.
     */
    fun updateContacts(contacts: List<Contact>) {
        isContactsLoaded.value = true
        allContacts.value = contacts
        // Saved at once, before the Room write below has finished.
        AccountDataSource(factory.contactsLoader.context, "contact_app").totalContactCount = contacts.size
        viewModelScope.launch {
            // Cleared before the insert, so contacts gone from the phone book do not stay in Room.
            factory.contactDao.refreshContacts()
            factory.contactDao.insertContacts(contacts)
        }
    }
}
