/*
 * A view model that only holds an AccountRepository for its screen's fragment.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.sync_accounts

import androidx.lifecycle.ViewModel
import app.data.contacts.AccountRepository

class SyncAccountElvaTiaViewModel(val repository: AccountRepository) : ViewModel() {

}
