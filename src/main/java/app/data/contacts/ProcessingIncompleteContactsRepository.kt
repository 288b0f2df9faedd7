/*
 * Holds settings, a remover and a repository, exposed as appSharedPreferences, androidContacts and
 * dbContacts.
 */
package app.data.contacts

import app.contacts.data.ContactRemover
import app.contacts.data2.ContactRepository
import app.contacts.prefs.ContactSettings

class ProcessingIncompleteContactsRepository(
    val appSharedPreferences: ContactSettings,
    val androidContacts: ContactRemover,
    val dbContacts: ContactRepository
)
