/*
 * Exposes the stored contacts as LiveData taken from the DAO, along with four missing-field filter
 * flags held in the repository's preferences. Each getter and setter goes straight to preferences
 * with no caching, so the flags outlive this ViewModel.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import app.data.contacts.RemoveIncompleteViewModelFactory

class RemoveIncompleteViewModel(
    repository: RemoveIncompleteViewModelFactory
) : ViewModel() {

    /**
     * The LiveData is fetched once, at construction; assigning a new one leaves existing observers
     * attached to the old instance.
     */
    var contacts: LiveData<List<Contact>> = repository.contactDao.observeAllContacts()

    /**
     * The constructor parameter of type RemoveIncompleteViewModelFactory is exposed so that
     * callers can reach its contactDao and preferences.
     */
    val repository = repository

    fun nameFilter() = repository.preferences.isMissingName

    fun numberFilter() = repository.preferences.isMissingPhoneNumbers

    fun emailFilter() = repository.preferences.isMissingEmails

    fun addressFilter() = repository.preferences.isMissingAddresses

    fun setNameFilter(value: Boolean) { repository.preferences.isMissingName = value }

    fun setNumberFilter(value: Boolean) { repository.preferences.isMissingPhoneNumbers = value }

    fun setEmailFilter(value: Boolean) { repository.preferences.isMissingEmails = value }

    fun setAddressFilter(value: Boolean) { repository.preferences.isMissingAddresses = value }
}
