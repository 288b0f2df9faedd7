package app.data.contacts

import app.contacts.data.ContactRemover
import app.contacts.prefs.ContactSettings

/**
 * Keeps the settings, repository and remover it is given; declares nothing else.
 */
class ContactHelperRepository(
    val appSharedPreference: ContactSettings,
    val contactDao: app.contacts.data2.ContactRepository,
    val appContactHelper: ContactRemover
)
