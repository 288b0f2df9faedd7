/*
 * Declares the contact store's contract: three LiveData streams for all, duplicate and same-name
 * contacts, and suspend functions that insert, update, delete and refresh contacts from a
 * coroutine.
 */
package app.contacts.data2

import androidx.lifecycle.LiveData
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact

interface ContactRepository {
    fun observeAllContacts(): LiveData<List<Contact>>
    fun observeDuplicateContacts(): LiveData<List<Contact>>
    fun observeSameNameContacts(): LiveData<List<Contact>>

    suspend fun insertContacts(contact: List<Contact>)
    suspend fun updateContact(contact: Contact)
    suspend fun deleteContact(contact: Contact)

    suspend fun refreshContacts()

}
