/*
 * Keeps settings, a repository and a remover; limit copies the total contact count once, at
 * construction.
 */
package app.data.contacts

import app.contacts.data.ContactRemover
import app.contacts.data2.ContactRepository
import app.contacts.prefs.ContactSettings

class AnalyzingElvaTiaViewModelFactory(
    private val appSharedPreference: ContactSettings,
    private val contactDao: ContactRepository,
    private val appContactHelper: ContactRemover
) {
    val limit = appSharedPreference.totalContactCount
}
