/*
 * Exposes the given settings, contact repository and remover as public read-only properties.
 */
package app.data.contacts

import app.contacts.data.ContactRemover
import app.contacts.data2.ContactRepository
import app.contacts.prefs.ContactSettings

class ContactHelperRepository(
    val appSharedPreference: ContactSettings,
    val contactDao: ContactRepository,
    val appContactHelper: ContactRemover
)
