/*
 * Holds the result counts, reading them from MergeResultRepository once at construction; the
 * getters return those stored values, so later repository changes do not reach the screen.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.result

import androidx.lifecycle.ViewModel
import app.data.contacts.MergeResultRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MergeResultViewModel @Inject constructor(repository: MergeResultRepository) : ViewModel() {
    private val totalContacts: Int = repository.totalContactCount
    private val remainingCount = repository.remainingMerge
    private val mergedContacts = repository.mergedContactCount

    fun getTotalContacts() = totalContacts
    fun getRemainingCount() = remainingCount
    fun getMergedContacts() = mergedContacts
}
