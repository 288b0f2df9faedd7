package app.data.contacts

import app.contacts.prefs.ContactSettings

class ResultDuplicateContactsViewModelFactory(
    appPreferencesHelper: ContactSettings
) {
    /**
     * Both values are snapshots taken at construction; deletedContacts counts duplicates at that moment.
     */
    val totalContacts = appPreferencesHelper.totalContactCount
    val deletedContacts = appPreferencesHelper.duplicateContacts.size
}
