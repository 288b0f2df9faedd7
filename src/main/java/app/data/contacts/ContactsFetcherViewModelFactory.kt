/*
 * Exposes an account source loader and a contact repository as read-only properties.
 */
package app.data.contacts

import app.contacts.data.AccountSourceLoader
import app.contacts.data2.ContactRepository

class ContactsFetcherViewModelFactory(
    val contactsLoader: AccountSourceLoader,
    val contactDao: ContactRepository
)
