package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.selection

import androidx.lifecycle.ViewModel
import app.data.contacts.SelectOptionIncompleteContactViewModelFactory

/**
 * The toggles write each criterion through state.options, which stores it in the settings.
 */
class SelectOptionIncompleteContactViewModel(
    repository: SelectOptionIncompleteContactViewModelFactory
) : ViewModel() {

    /**
     * state is this ViewModel itself, so state.options is the same object as options.
     */
    @JvmField
    val state = this

    /**
     * options holds the factory passed in as repository.
     */
    @JvmField
    val options = repository
}
