/*
 * Writes the chosen merge options through to the repository. Each setter fetches the repository
 * from the injected factory on every call and sets one of its three merge flags, without reading
 * or checking the other two.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.selection

import androidx.lifecycle.ViewModel
import app.data.contacts.SelectionOptionMergeViewModelFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SelectionOptionMergeViewModel @Inject constructor(private val repository: SelectionOptionMergeViewModelFactory) :
    ViewModel() {

    fun setNameSelected(selected: Boolean) {
        repository.getMyRepository().isMergeName = selected
    }

    fun setNumberSelected(selected: Boolean) {
        repository.getMyRepository().isMergePhoneNumbers = selected
    }

    fun setEmailSelected(selected: Boolean) {
        repository.getMyRepository().isMergeEmails = selected
    }


}
