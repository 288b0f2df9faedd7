/*
 * Declares an empty ViewModel that only keeps the repository passed to its constructor.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.analyzing

import androidx.lifecycle.ViewModel

import app.data.contacts.AnalyzingDuplicateContactViewModelFactory

class AnalyzingDuplicateContactViewModel (private val repository: AnalyzingDuplicateContactViewModelFactory) :  ViewModel() {
}
