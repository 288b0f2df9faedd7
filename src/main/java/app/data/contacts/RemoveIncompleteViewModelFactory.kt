/*
 * Holds a contact repository and settings as public read-only properties.
 */
package app.data.contacts

import app.contacts.data2.ContactRepository
import app.contacts.prefs.ContactSettings

class RemoveIncompleteViewModelFactory(
    val contactDao: ContactRepository,
    val preferences: ContactSettings
)
