package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main

import androidx.lifecycle.ViewModel
import app.data.contacts.MainViewModelFactory

class MainViewModel constructor(
    private val mainRespository: MainViewModelFactory
) : ViewModel() {
    /**
     * Starts the contacts load once, when the view model is created.
     */
    init {
        mainRespository.contactsLoader.load()
    }

    /**
     * Reads go straight to preferences, and nothing is cached here.
     */
    fun isEnabled(): Boolean = mainRespository.preferences.isEnabled

    fun setEnabled(status: Boolean) {
        mainRespository.preferences.setEnabled(status)
    }
}
