package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.selection

import androidx.lifecycle.ViewModel
import app.data.contacts.SelectionOptionMergeViewModelFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Forwards each merge flag to the repository that the injected factory returns.
 */
@HiltViewModel
class SelectionOptionMergeViewModel @Inject constructor(private val repository: SelectionOptionMergeViewModelFactory) :
    ViewModel() {

    fun setNameSelected(bool: Boolean) {
        // Calls getMyRepository for every write instead of keeping a reference to it.
        repository.getMyRepository().isMergeName = bool
    }

    fun setNumberSelected(bool: Boolean) {
        repository.getMyRepository().isMergePhoneNumbers = bool
    }

    fun setEmailSelected(bool: Boolean) {
        repository.getMyRepository().isMergeEmails = bool
    }


}
