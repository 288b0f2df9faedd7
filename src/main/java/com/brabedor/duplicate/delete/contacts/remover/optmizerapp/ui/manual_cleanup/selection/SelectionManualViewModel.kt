/*
 * Holds the injected repository so SelectionOptionElvaTiaFragment can read and set its
 * appPreferencesHelper flags; it keeps no other state.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.selection

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import app.data.contacts.SelectionManualViewModelFactory

class SelectionManualViewModel @ViewModelInject constructor(
    val repository: SelectionManualViewModelFactory
) : ViewModel()
