/*
 * A ViewModel that holds the contact list observed from the DAO and two observable maps from
 * string keys to contact lists, kept across configuration changes.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.contacts.MergeContactViewModelFactory
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact

class MergeContactViewModel(val repository: MergeContactViewModelFactory) : ViewModel() {
    /**
     * Observers already registered on this LiveData do not follow a later reassignment.
     */
    var contacts: LiveData<List<Contact>> = repository.contactDao.observeAllContacts()
    @JvmField val mergeGroups = MutableLiveData<HashMap<String, List<Contact>>>()
    @JvmField val selectedMergeGroups = MutableLiveData<HashMap<String, List<Contact>>>()
}
