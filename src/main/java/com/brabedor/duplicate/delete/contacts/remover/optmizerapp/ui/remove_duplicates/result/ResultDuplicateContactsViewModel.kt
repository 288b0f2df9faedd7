/*
 * Reads the total and deleted counts from the repository once, at construction, for the result
 * screen to display.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.result

import androidx.lifecycle.ViewModel
import app.data.contacts.ResultDuplicateContactsViewModelFactory

class ResultDuplicateContactsViewModel(repository: ResultDuplicateContactsViewModelFactory) : ViewModel() {

    val totalContacts = repository.totalContacts
    val deletedContacts = repository.deletedContacts

}
