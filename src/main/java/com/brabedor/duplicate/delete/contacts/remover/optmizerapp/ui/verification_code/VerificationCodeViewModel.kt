/*
 * Exposes the screen id held in the repository's shared preferences as cleanupType, read once when
 * this view model is constructed.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.verification_code

import androidx.lifecycle.ViewModel
import app.data.contacts.VerificationCodeViewModelFactory

class VerificationCodeViewModel(val repository: VerificationCodeViewModelFactory): ViewModel() {

    val cleanupType: Int = repository.appSharedPreferences.screenId
}
