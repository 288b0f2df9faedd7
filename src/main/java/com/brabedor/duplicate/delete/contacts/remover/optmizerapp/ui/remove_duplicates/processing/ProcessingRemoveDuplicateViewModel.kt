/*
 * Gives the processing screen the contact repository that holds the stored duplicate contacts.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.processing

import androidx.lifecycle.ViewModel
import app.data.contacts.ContactHelperRepository

class ProcessingRemoveDuplicateViewModel(
    val repository: ContactHelperRepository
) : ViewModel()
