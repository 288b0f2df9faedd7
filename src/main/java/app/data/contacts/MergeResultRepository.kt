package app.data.contacts

import app.contacts.prefs.ContactSettings

class MergeResultRepository(
    appPreferencesHelper: ContactSettings
) {
    /**
     * All three values are read once when constructed and never refreshed.
     */
    val limit = appPreferencesHelper.totalContactCount
    val size = appPreferencesHelper.mergeContacts.size
    val count = appPreferencesHelper.remainingMerge
}
