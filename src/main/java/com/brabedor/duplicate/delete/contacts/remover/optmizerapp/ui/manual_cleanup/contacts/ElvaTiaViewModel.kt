/*
 * Exposes the manual-cleanup selection stored in appSharedPreference. The getters reread the
 * preference on every access, and the two save methods write the chosen contact list and its count
 * back to it.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import app.data.contacts.ElvaTiaViewModelFactory

class ElvaTiaViewModel constructor(
    val repository: ElvaTiaViewModelFactory,
) : ViewModel() {

    val isAllContacts get() = repository.appSharedPreference.isAllContactsSelected
    val isLocalContacts get() = repository.appSharedPreference.isManualLocalContacts
    val isAccountSpecificContacts get() = repository.appSharedPreference.isManualSyncContact
    val selectedContactSource get() = repository.appSharedPreference.syncAccountType

    fun saveContacts(contacts: List<Contact>) { repository.appSharedPreference.manualAllContacts = contacts }
    fun saveCount(count: Int) { repository.appSharedPreference.manualTotalSize = count }

    /**
     * Each read of contacts calls observeAllContacts again instead of keeping the first result, so
     * a caller should hold on to one reference while observing.
     */
    val contacts: LiveData<List<Contact>> get() {
        return repository.contactDao.observeAllContacts()
    }
}
