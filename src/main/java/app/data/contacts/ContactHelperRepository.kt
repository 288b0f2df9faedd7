package app.data.contacts

import app.contacts.data.ContactRemover
import app.contacts.prefs.ContactSettings

/**
 * Keeps the settings, repository and remover it is given; declares nothing else.
 */
class ContactHelperRepository(
    private val appSharedPreference: ContactSettings,
    private val contactDao: app.contacts.data2.ContactRepository,
    private val appContactHelper: ContactRemover
)
