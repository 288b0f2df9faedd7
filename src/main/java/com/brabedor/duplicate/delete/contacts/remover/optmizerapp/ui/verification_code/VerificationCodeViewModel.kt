package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.verification_code

import androidx.lifecycle.ViewModel
import app.di.data.VerificationCodeViewModelFactory

class VerificationCodeViewModel(val repository: VerificationCodeViewModelFactory): ViewModel() {

    /**
     * Read once when the view model is built; later changes in the source are not seen.
     */
    val codeLength: Int = repository.source.readCodeLength()
}
