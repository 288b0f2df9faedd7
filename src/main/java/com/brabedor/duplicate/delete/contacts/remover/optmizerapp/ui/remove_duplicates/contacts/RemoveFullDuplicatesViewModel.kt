package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.repository.RemoveFullDuplicatesViewModelFactory

class RemoveFullDuplicatesViewModel(
        repositroy: RemoveFullDuplicatesViewModelFactory) : ViewModel() {
    private val repository = repositroy
    /**
     * Both LiveData sources are obtained once, at construction; reassigning these vars later does
     * not move observers already attached to the old instance.
     */
    var duplicateContacts: LiveData<List<Contact>> = repositroy.contactsSource.getDuplicateContacts()
    var allContacts: LiveData<List<Contact>> = repositroy.contactsSource.getAllContacts()

}
