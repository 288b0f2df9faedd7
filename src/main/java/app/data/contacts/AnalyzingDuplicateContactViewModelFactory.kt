/*
 * Keeps a contact repository and copies the total contact count into limit once, at construction.
 */
package app.data.contacts

import app.contacts.data2.ContactRepository
import app.contacts.prefs.ContactSettings

class AnalyzingDuplicateContactViewModelFactory(
    appPreferencesHelper: ContactSettings,
    private val contactDao: ContactRepository
) {
    val limit = appPreferencesHelper.totalContactCount
}
