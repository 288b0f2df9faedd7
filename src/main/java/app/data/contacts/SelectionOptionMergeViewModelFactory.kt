package app.data.contacts

import app.contacts.prefs.ContactSettings

/**
 * Keeps the given settings and hands them out through getMyRepository.
 */
class SelectionOptionMergeViewModelFactory(
    private val appPreferencesHelper: ContactSettings
) {
    fun getMyRepository() = appPreferencesHelper
}
