package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.result

import androidx.lifecycle.ViewModel
import app.data.contacts.MergeResultRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Reads the repository values once when created; later changes in the repository do not reach this
 * screen while the view model lives.
 */
@HiltViewModel
class MergeResultViewModel @Inject constructor(repository: MergeResultRepository) : ViewModel() {
    private val totalContacts: Int = repository.limit
    /**
     * Named remaining, but it is filled from the repository's count (the remaining-merge value).
     */
    private val remainingCount = repository.count
    private val mergedContacts = repository.size

    fun getTotalContacts() = totalContacts
    fun getRemainingCount() = remainingCount
    fun getMergedContacts() = mergedContacts
}
