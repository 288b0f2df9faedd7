package app.data.contacts

import app.contacts.data.ContactRemover
import app.contacts.data2.ContactRepository
import app.contacts.prefs.ContactSettings

/**
 * Keeps the settings, repository and remover it is given; the merge processing reads the settings
 * as dataSource and the repository as localDao.
 */
class ContactLocalStore(
    private val appSharedPreference: ContactSettings,
    private val contactDao: ContactRepository,
    private val appContactHelper: ContactRemover
) {
    val dataSource get() = appSharedPreference
    val localDao get() = contactDao
}
