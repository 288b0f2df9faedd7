/*
 * Copies three values from settings at construction: the total count, the manual total size and
 * the manual contact list size.
 */
package app.data.contacts

import app.contacts.prefs.ContactSettings

class ElvaTiaResultViewModelFactory(
    val appPreferencesHelper: ContactSettings
) {
    val limit = appPreferencesHelper.totalContactCount
    val count = appPreferencesHelper.manualTotalSize
    val size = appPreferencesHelper.manualAllContacts.size
}
