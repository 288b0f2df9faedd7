/*
 * Forwards preference flags to and from repository.preferences and keeps no state of its own, so
 * every read and write goes straight to the stored value. syncCounts is a suspend call that hands
 * this model to DeleteAllCoroutine.deleteAll, so it must run inside a coroutine.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main

import androidx.lifecycle.ViewModel
import app.data.contacts.MainViewModelFactory
import app.ui.main.clicks.DeleteAllCoroutine

class MainViewModel constructor(
    val repository: MainViewModelFactory
) : ViewModel() {
    val isEnabled: Boolean
        get() = repository.preferences.isReadContactPermissionGranted

    fun setEnabled(status: Boolean) {
        repository.preferences.isReadContactPermissionGranted = status
    }

    fun updateInterstitialFlag(show: Boolean) {
        repository.preferences.isShowInterstitial = show
    }

    fun setNavigatedAway(navigatedAway: Boolean) {
        repository.preferences.isDrawerItemSelected = navigatedAway
    }

    suspend fun syncCounts() {
        DeleteAllCoroutine.deleteAll(this)
    }
}
