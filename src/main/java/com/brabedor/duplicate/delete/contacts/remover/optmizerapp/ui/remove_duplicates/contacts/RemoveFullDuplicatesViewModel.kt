/*
 * Exposes two LiveData streams that repository.contactDao returns when the model is created, from
 * observeDuplicateContacts and observeAllContacts; the fragment shown here observes only
 * allContacts.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact

import app.data.contacts.RemoveFullDuplicatesViewModelFactory

class RemoveFullDuplicatesViewModel(
        val repository: RemoveFullDuplicatesViewModelFactory) : ViewModel() {
    var duplicateContacts: LiveData<List<Contact>> = repository.contactDao.observeDuplicateContacts()
    var allContacts: LiveData<List<Contact>> = repository.contactDao.observeAllContacts()

}
