/*
 * Carries the repository whose stored preferences supply the processing fragment's incomplete
 * contact list.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.processing

import androidx.lifecycle.ViewModel
import app.data.contacts.ProcessingIncompleteContactsRepository

class ProcessingIncompleteContactsViewModel(
    val repository: ProcessingIncompleteContactsRepository
) : ViewModel()
