/*
 * Reads the total and deleted counts from the repository once, at construction, so the result
 * screen shows fixed values for the view model's lifetime.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.result

import androidx.lifecycle.ViewModel
import app.data.contacts.ContactCountRepository

class ResultIncompleteViewModel(
    val repository: ContactCountRepository
) : ViewModel() {

    val totalContacts: Int = repository.totalContacts
    val deletedContacts: Int = repository.deletedContacts
}
