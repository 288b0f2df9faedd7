package app.data.contacts

import app.contacts.data.ContactRemover
import app.contacts.data2.ContactRepository
import app.contacts.prefs.ContactSettings

/**
 * Keeps the settings, remover and repository it is given; declares nothing else.
 */
class ProcessingElvaTiaViewModelFactory(
    private val appSharedPreferences: ContactSettings,
    private val appContactHelper: ContactRemover,
    private val contactsDao: ContactRepository
)
