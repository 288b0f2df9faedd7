/*
 * Exposes three counts for the result screen, copied from the injected repository's count, size
 * and limit when the ViewModel is built. The repository stays public so callers can reach its
 * preference flags.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.result

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import app.data.contacts.ElvaTiaResultViewModelFactory

class ElvaTiaResultViewModel @ViewModelInject constructor(
    val repository: ElvaTiaResultViewModelFactory
) : ViewModel() {

    val numberOfSelectedContacts = repository.count
    val numberOfDeletedContacts = repository.size
    val totalNumberOfContacts = repository.limit
}
