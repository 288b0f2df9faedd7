/*
 * Robolectric tests of AccountSourceLoader against a stub contacts provider registered under the
 * contacts authority. Each test adds contacts through the content resolver, collects
 * getContactsWithProgress into a list and checks its shape: Loading at 0 first, Loading at 100
 * just before the end, and a Success holding the contacts last. The second test also stores a
 * photo row for the contact and checks that a collector taking only two items ends the read.
 */
package app.contacts.data

import android.content.ContentValues
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import com.android.providers.contacts.StubContactsProvider
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.ContactsResponse
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountSourceLoaderTest {

    @Test
    fun readsThePhoneBookIntoContactsWithProgress() {
        // Registers the stub per test so ContactsContract URIs resolve to it.
        Robolectric.setupContentProvider(StubContactsProvider::class.java, ContactsContract.AUTHORITY)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        context.contentResolver.addContact("Ann", phone = "555 1234", email = "ann@example.com")
        context.contentResolver.addContact("Bob", phone = "777")

        // runBlocking waits for the flow to complete, so responses holds every emission in order.
        val responses = runBlocking { AccountSourceLoader(context).getContactsWithProgress().toList() }

        assertEquals(ContactsResponse.Loading(0f), responses.first())
        // Checks the second-to-last item, because the last one is the Success.
        assertEquals(ContactsResponse.Loading(100f), responses[responses.size - 2])
        val contacts = (responses.last() as ContactsResponse.Success).value.sortedBy { it.name }
        assertEquals(listOf("Ann", "Bob"), contacts.map { it.name })
        // The space in "555 1234" is gone from normalized.
        assertEquals(listOf("5551234"), contacts[0].phoneNumbers.map { it.normalized })
        assertEquals(listOf("ann@example.com"), contacts[0].emails.map { it.value })
        // Bob's number has no space, so its value can be checked as given.
        assertEquals(listOf("777"), contacts[1].phoneNumbers.map { it.value })
    }

    @Test
    fun takesThePictureFromThePhotoRowAndStopsWhenTheCollectorDoes() {
        Robolectric.setupContentProvider(StubContactsProvider::class.java, ContactsContract.AUTHORITY)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val id = context.contentResolver.addContact("Ann", phone = "555")
        // A data row belongs to a raw contact, so the raw contact id is looked up from the
        // aggregate id that addContact returned.
        val rawId = context.contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf(ContactsContract.RawContacts._ID),
            "${ContactsContract.RawContacts.CONTACT_ID}=?", arrayOf("$id"), null)!!.use { it.moveToFirst(); it.getLong(0) }
        context.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
            // The test needs only that these bytes come back unchanged as contact.photo.
            put(ContactsContract.CommonDataKinds.Photo.PHOTO, byteArrayOf(1, 2, 3))
        })
        val loader = AccountSourceLoader(context)

        // single() also checks that the phone book yields exactly one contact.
        val contact = runBlocking { (loader.getContactsWithProgress().toList().last() as ContactsResponse.Success).value.single() }
        assertArrayEquals(byteArrayOf(1, 2, 3), contact.photo)
        // A collector that takes only the first rows' progress ends the read without an error.
        assertEquals(2, runBlocking { loader.getContactsWithProgress().take(2).toList() }.size)
    }
}
