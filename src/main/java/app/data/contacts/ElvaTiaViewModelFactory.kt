/*
 * Exposes the given settings and contact repository as read-only properties.
 */
package app.data.contacts

import app.contacts.data2.ContactRepository
import app.contacts.prefs.ContactSettings

class ElvaTiaViewModelFactory(
    val appSharedPreference: ContactSettings,
    val contactDao: ContactRepository
)
