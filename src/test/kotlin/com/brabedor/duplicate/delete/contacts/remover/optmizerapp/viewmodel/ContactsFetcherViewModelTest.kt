/*
 * Checks that the view model's fetch loads contacts from the stub contacts provider, and that
 * updateContacts then replaces whatever the Room database held and saves the contact count in the
 * contact_app preferences. The fetch finishes asynchronously, so the test drives the main looper
 * until the contacts state is a success, and only then passes that list to updateContacts.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.viewmodel

import android.app.Application
import android.os.Looper
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import app.contacts.data.AccountSourceLoader
import app.contacts.data.addContact
import app.contacts.data.inMemoryContactDb
import app.contacts.prefs.AccountDataSource
import app.data.contacts.ContactsFetcherViewModelFactory
import com.android.providers.contacts.StubContactsProvider
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Organization
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.ContactsResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactsFetcherViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh in-memory
     * database, which tearDown closes.
     */
    private val db = inMemoryContactDb(context)

    @After
    fun tearDown() = db.close()

    @Test
    fun fetchedContactsReplaceRoomAndSaveTheCount() {
        Robolectric.setupContentProvider(StubContactsProvider::class.java, ContactsContract.AUTHORITY)
        val ann = context.contentResolver.addContact("Ann", phone = "555")
        val bob = context.contentResolver.addContact("Bob", email = "bob@example.com")
        // Neither added contact gets this id, so its absence afterwards shows that the stored
        // contacts were replaced rather than added to.
        runBlocking { db.contactDao().insertContacts(listOf(Contact(contactId = 999, name = "Stale", organization = Organization()))) }
        val viewModel = ContactsFetcherViewModel(ContactsFetcherViewModelFactory(AccountSourceLoader(context), db.contactDao()))

        viewModel.fetchContacts()
        // Polls for up to ten seconds, idling the main looper so that posted work runs. On timeout
        // the loop just ends, and the cast below then fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.contacts.value !is ContactsResponse.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        viewModel.updateContacts((viewModel.contacts.value as ContactsResponse.Success).value)
        shadowOf(Looper.getMainLooper()).idle()

        val stored = db.query("SELECT contactId FROM contact", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toSet()
        }
        assertEquals(setOf(ann, bob), stored)
        assertTrue(viewModel.isContactsLoaded.value)
        assertEquals(2, AccountDataSource(context, "contact_app").totalContactCount)
    }
}
