/*
 * Robolectric tests of the Room contact DAO, fed from the stub phone book. setUp registers the
 * provider and builds a fresh in-memory database for each test, and tearDown closes it. phoneBook
 * reads the whole phone book through AccountSourceLoader, and read takes the current value of a
 * LiveData query. One test checks the duplicate query, and the other checks that a removed contact
 * leaves both the provider and Room.
 */
package app.contacts.data2

import android.app.Application
import android.os.Looper
import android.provider.ContactsContract
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.contacts.data.AccountSourceLoader
import app.contacts.data.ContactRemoverImpl
import app.contacts.data.addContact
import app.contacts.data.inMemoryContactDb
import app.contacts.data.getContactsWithProgress
import com.android.providers.contacts.StubContactsProvider
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.data.local.db.ContactRoomDatabase
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.ContactsResponse
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactDaoImplTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: ContactRoomDatabase

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(StubContactsProvider::class.java, ContactsContract.AUTHORITY)
        db = inMemoryContactDb(context)
    }

    @After
    fun tearDown() = db.close()

    /**
     * Takes the last emission and casts it to Success; a flow that ended on Loading would throw
     * ClassCastException.
     */
    private fun phoneBook(): List<Contact> = runBlocking {
        (AccountSourceLoader(context).getContactsWithProgress().last() as ContactsResponse.Success).value
    }

    private fun <T> LiveData<T>.read(): T {
        // Room's LiveData queries only while observed, so an empty observer starts it, and idling
        // the main looper delivers the value; value!! fails the test if nothing arrived.
        observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        return value!!
    }

    @Test
    fun duplicateQueryAnswersOnlyTrueDuplicates() {
        // The two Anns with 555 are duplicates; the Ann with 999 shares only the name and Bob only
        // the number, so neither of them may appear.
        val first = context.contentResolver.addContact("Ann", phone = "555")
        val second = context.contentResolver.addContact("Ann", phone = "555")
        context.contentResolver.addContact("Ann", phone = "999")
        context.contentResolver.addContact("Bob", phone = "555")
        runBlocking { db.contactDao().insertContacts(phoneBook()) }

        val duplicates = db.contactDao().observeDuplicateContacts().read()

        // Ids are compared as Int, the type of Contact.contactId.
        assertEquals(setOf(first.toInt(), second.toInt()), duplicates.map { it.contactId }.toSet())
        // The size check adds that neither duplicate appears twice.
        assertEquals(2, duplicates.size)
    }

    @Test
    fun deletedContactLeavesPhoneBookAndRoom() {
        val ann = context.contentResolver.addContact("Ann", phone = "555")
        context.contentResolver.addContact("Bob", phone = "777")
        val dao = db.contactDao()
        runBlocking { dao.insertContacts(phoneBook()) }

        runBlocking {
            // Removes the contact from the phone book by its id string, then from Room through the
            // stored row with the same id, because deleteContact takes a Contact.
            ContactRemoverImpl(context).removeContact(ann.toString())
            dao.deleteContact(dao.observeAllContacts().read().first { it.contactId == ann.toInt() })
        }

        // Checks the phone book both through the loaded list and through the loader's count.
        assertEquals(listOf("Bob"), phoneBook().map { it.name })
        assertEquals(1, AccountSourceLoader(context).getContactCount())
        assertEquals(listOf("Bob"), dao.observeAllContacts().read().map { it.name })
    }
}
