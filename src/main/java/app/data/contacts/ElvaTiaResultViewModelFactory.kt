package app.data.contacts

import app.contacts.prefs.ContactSettings

class ElvaTiaResultViewModelFactory(
    appPreferencesHelper: ContactSettings
) {
    /**
     * All three values are read once at construction and stay fixed afterwards.
     */
    val limit = appPreferencesHelper.getTotalContactCount()
    val count = appPreferencesHelper.getManualTotalSize()
    val size = appPreferencesHelper.getManualAllContacts().size
}
