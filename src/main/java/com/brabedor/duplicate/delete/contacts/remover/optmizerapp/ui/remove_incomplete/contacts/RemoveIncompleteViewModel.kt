package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import app.contacts.data.RemoveIncompleteViewModelFactory

/**
 * The constructor takes a RemoveIncompleteViewModelFactory and uses its contactDao and preferences
 * as the repository.
 */
class RemoveIncompleteViewModel(
    repositroy: RemoveIncompleteViewModelFactory
) : ViewModel() {

    /**
     * Queried once at construction. Later changes arrive through the LiveData.
     */
    var contacts: LiveData<List<Contact>> = repositroy.contactDao.getContacts()

    private val repository = repositroy

    /**
     * These flags live in preferences, not in the view model, so they outlive it.
     */
    fun isSelectedAll() = repository.preferences.isSelectedAll()

    fun isDeleting() = repository.preferences.isDeleting()

    fun isLoading() = repository.preferences.isLoading()

    fun isEmpty() = repository.preferences.isEmpty()

    fun setSelectedAll(value: Boolean) = repository.preferences.setSelectedAll(value)

    fun setDeleting(value: Boolean) = repository.preferences.setDeleting(value)

    fun setLoading(value: Boolean) = repository.preferences.setLoading(value)

    fun setEmpty(value: Boolean) = repository.preferences.setEmpty(value)
}
