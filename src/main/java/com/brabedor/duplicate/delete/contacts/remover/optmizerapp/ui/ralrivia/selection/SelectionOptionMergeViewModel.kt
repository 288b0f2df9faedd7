package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.selection

import androidx.lifecycle.ViewModel
import com.app.duplicate.delete.contacts.remover.optmizerapp.repository.SelectionOptionMergeViewModelFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Forwards each merge flag to the repository that the injected factory returns.
 */
@HiltViewModel
class SelectionOptionMergeViewModel @Inject constructor(private val repository: SelectionOptionMergeViewModelFactory) :
    ViewModel() {

    fun setMergeByName(bool: Boolean) {
        // Calls getMyRepository for every write instead of keeping a reference to it.
        repository.getMyRepository().setMergeByName(bool)
    }

    fun setMergeByNumber(bool: Boolean) {
        repository.getMyRepository().setMergeByNumber(bool)
    }

    fun setMergeByEmail(bool: Boolean) {
        repository.getMyRepository().setMergeByEmail(bool)
    }


}
