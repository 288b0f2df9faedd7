package app.data.contacts

import app.contacts.prefs.ContactSettings

class ContactCountRepository(
    appPreferencesHelper: ContactSettings
) {
    /**
     * Both values are snapshots taken at construction; size counts incomplete contacts then.
     */
    val limit = appPreferencesHelper.getTotalContactCount()
    val size = appPreferencesHelper.getIncompleteContacts().size
}
