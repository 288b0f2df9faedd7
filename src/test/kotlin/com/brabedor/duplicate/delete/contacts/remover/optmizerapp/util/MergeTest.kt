/*
 * Checks, under Robolectric with the in-memory contacts provider stub registered, that two raw
 * contacts added under the same name and then passed to Merge().mergeContacts become one contact
 * carrying both phone numbers. Contacts are read through the loader's progress flow, whose last
 * emission must be a success, both before and after the merge.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util

import android.app.Application
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import app.contacts.data.AccountSourceLoader
import app.contacts.data.addContact
import app.contacts.data.getContactsWithProgress
import com.android.providers.contacts.StubContactsProvider
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MergeTest {

    @Test
    fun mergeJoinsRawContactsIntoOneContact() {
        // The stub keeps each raw contact as its own contact, so the two Ann entries stay apart
        // until the merge.
        Robolectric.setupContentProvider(StubContactsProvider::class.java, ContactsContract.AUTHORITY)
        val context = ApplicationProvider.getApplicationContext<Application>()
        context.contentResolver.addContact("Ann", phone = "555")
        context.contentResolver.addContact("Ann", phone = "999")
        val loader = AccountSourceLoader(context)
        val contacts = runBlocking { (loader.getContactsWithProgress().last() as ContactsResponse.Success).value }

        assertTrue(Merge().mergeContacts(ArrayList(contacts.reversed()), context))

        assertEquals(1, loader.getContactCount())
        val merged = runBlocking { (loader.getContactsWithProgress().last() as ContactsResponse.Success).value }
        assertEquals(listOf("555", "999"), merged.single().phoneNumbers.map { it.value })
    }
}
