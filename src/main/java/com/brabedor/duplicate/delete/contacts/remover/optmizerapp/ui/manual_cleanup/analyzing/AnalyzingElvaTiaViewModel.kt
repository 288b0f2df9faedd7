/*
 * Keeps the injected repository private and declares no members, so callers can reach nothing
 * through it.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.analyzing

import androidx.lifecycle.ViewModel
import app.data.contacts.AnalyzingElvaTiaViewModelFactory

class AnalyzingElvaTiaViewModel constructor(
    private val repository: AnalyzingElvaTiaViewModelFactory,
) : ViewModel()
