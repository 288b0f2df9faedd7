package app.data.contacts

import app.contacts.data2.ContactRepository
import app.contacts.prefs.ContactSettings

/**
 * Keeps the given settings and repository; the merge screen reads the settings as appPref or
 * settings and the repository as contactDao or contactsSource.
 */
class MergeContactViewModelFactory(
    private val appSharedPreference: ContactSettings,
    val contactDao: ContactRepository
) {
    val appPref get() = appSharedPreference
    val settings get() = appSharedPreference
    val contactsSource get() = contactDao
}
