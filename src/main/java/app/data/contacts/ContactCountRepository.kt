package app.data.contacts

import app.contacts.prefs.ContactSettings

class ContactCountRepository(
    appPreferencesHelper: ContactSettings
) {
    /**
     * Both values are snapshots taken at construction; deletedContacts counts incomplete contacts then.
     */
    val totalContacts = appPreferencesHelper.totalContactCount
    val deletedContacts = appPreferencesHelper.incompleteContacts.size
}
