package app.data.contacts

import app.contacts.prefs.ContactSettings

class ResultDuplicateContactsViewModelFactory(
    appPreferencesHelper: ContactSettings
) {
    /**
     * Both values are snapshots taken at construction; size counts duplicates at that moment.
     */
    val limit = appPreferencesHelper.getTotalContactCount()
    val size = appPreferencesHelper.getDuplicateContacts().size
}
