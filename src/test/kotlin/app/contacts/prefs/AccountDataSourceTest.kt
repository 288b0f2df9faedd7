/*
 * Checks, under Robolectric, that the preferences store named contact_app keeps the fetch flag and
 * a list of duplicate contacts, then reads back the nested phone number of the one contact it
 * wrote.
 */
package app.contacts.prefs

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Organization
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.PhoneNumber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountDataSourceTest {

    @Test
    fun keepsFetchFlagAndStoredContactLists() {
        val prefs = AccountDataSource(ApplicationProvider.getApplicationContext<Application>(), "contact_app")
        val ann = Contact(7, "Ann", arrayListOf(PhoneNumber("555")), organization = Organization())

        prefs.isFetchContact = true
        prefs.duplicateContacts = listOf(ann)

        assertTrue(prefs.isFetchContact)
        // single() fails on zero or on more than one element, so this also proves the list came
        // back with exactly one contact holding exactly one number.
        assertEquals("555", prefs.duplicateContacts.single().phoneNumbers.single().value)
    }
}
