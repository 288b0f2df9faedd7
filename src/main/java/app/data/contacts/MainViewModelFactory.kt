/*
 * Holds settings and a contact repository as public read-only properties.
 */
package app.data.contacts

import app.contacts.data2.ContactRepository
import app.contacts.prefs.ContactSettings

class MainViewModelFactory(
    val preferences: ContactSettings,
    val contactDao: ContactRepository
)
