package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.processing

import androidx.lifecycle.ViewModel
import app.data.contacts.ContactRepository2

/**
 * Gives the fragment access to the contact DAO through repository.
 */
class ProcessingIncompleteContactsViewModel(
    val repository: ContactRepository2
) : ViewModel()
