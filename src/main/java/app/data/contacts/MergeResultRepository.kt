package app.data.contacts

import app.contacts.prefs.ContactSettings

class MergeResultRepository(
    appPreferencesHelper: ContactSettings
) {
    /**
     * All three values are read once when constructed and never refreshed.
     */
    val limit = appPreferencesHelper.getTotalContactCount()
    val size = appPreferencesHelper.getMergeContacts().size
    val count = appPreferencesHelper.getRemainingMerge()
}
