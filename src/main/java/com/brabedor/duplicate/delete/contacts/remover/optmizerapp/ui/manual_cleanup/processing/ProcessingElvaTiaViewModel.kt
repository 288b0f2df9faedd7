package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.processing

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import app.data.contacts.ProcessingElvaTiaViewModelFactory

/**
 * Hilt injects the repository. It is public so the fragment can reach contactsDao directly.
 */
class ProcessingElvaTiaViewModel @ViewModelInject constructor(
    val repository: ProcessingElvaTiaViewModelFactory,
) : ViewModel()
