package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.result

import androidx.lifecycle.ViewModel
import com.app.duplicate.delete.contacts.remover.optmizerapp.repository.MergeResultRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Reads the repository values once when created; later changes in the repository do not reach this
 * screen while the view model lives.
 */
@HiltViewModel
class MergeResultViewModel @Inject constructor(repository: MergeResultRepository) : ViewModel() {
    private val totalContacts: Int = repository.getTotalContacts()
    /**
     * Named remaining, but it is filled from getInitialCount.
     */
    private val remainingCount = repository.getInitialCount()
    private val mergedContacts = repository.getMergedContacts()

    fun getTotalContacts() = totalContacts
    fun getRemainingCount() = remainingCount
    fun getMergedContacts() = mergedContacts
}
