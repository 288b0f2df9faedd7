/*
 * Checks MergeContactViewModel's grouping without any screens. Contacts are added to the provider,
 * loaded through AccountSourceLoader and inserted into the database from inMemoryContactDb. The
 * view model reads from there, and getPhoneDuplicate and getEmailDuplicate fill its group
 * LiveData. Same-name groups come from a query on contactsSource. The read helper activates a
 * LiveData and runs the main looper before taking its value.
 */
package app.ralrivia.ui

import android.app.Application
import android.os.Looper
import android.provider.ContactsContract
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.contacts.data.AccountSourceLoader
import app.contacts.data.addContact
import app.contacts.data.inMemoryContactDb
import app.contacts.data.getContactsWithProgress
import app.contacts.prefs.AccountDataSource
import app.data.contacts.MergeContactViewModelFactory
import com.android.providers.contacts.StubContactsProvider
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.data.local.db.ContactRoomDatabase
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Organization
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.PhoneNumber
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactViewModel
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

/** Job 12's grouping: what the merge list offers for each criterion, from the phone book via Room. */
@RunWith(RobolectricTestRunner::class)
class MergeGroupingTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: ContactRoomDatabase
    private lateinit var viewModel: MergeContactViewModel

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(StubContactsProvider::class.java, ContactsContract.AUTHORITY)
        // A fresh database for each test, closed in tearDown.
        db = inMemoryContactDb(context)
        viewModel = MergeContactViewModel(MergeContactViewModelFactory(AccountDataSource(context, "contact_app"), db.contactDao()))
    }

    @After
    fun tearDown() = db.close()

    private fun <T> LiveData<T>.read(): T {
        // An observer makes the LiveData active so a Room-backed value loads. idle() then runs the
        // posted work, and value!! throws if nothing was set by then.
        observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        return value!!
    }

    @Test
    fun eachCriterionOffersTheContactsThatShareIt() {
        with(context.contentResolver) {
            addContact("Ann", phone = "111"); addContact("Ann", phone = "222")
            addContact("Bob", phone = "555 1234"); addContact("Carl", phone = "5551234")
            addContact("Dan", email = "d@x.com"); addContact("Eve", email = "d@x.com")
            addContact("Zed", phone = "999", email = "z@x.com")
        }
        runBlocking {
            // Must run before viewModel.contacts is read, since that data comes from this database
            // rather than straight from the provider.
            db.contactDao().insertContacts((AccountSourceLoader(context).getContactsWithProgress().last() as ContactsResponse.Success).value)
        }
        val all = viewModel.contacts.read()

        val byName = viewModel.repository.contactsSource.observeSameNameContacts().read()
        // Phone groups land in mergeGroups and email groups in selectedMergeGroups, as the asserts
        // below read them.
        runBlocking { getPhoneDuplicate(all, viewModel); getEmailDuplicate(all, viewModel) }

        assertEquals(listOf("Ann", "Ann"), byName.map { it.name })
        assertEquals(mapOf("5551234" to listOf("Bob", "Carl")), viewModel.mergeGroups.read().mapValues { (_, g) -> g.map { it.name } })
        assertEquals(mapOf("d@x.com" to listOf("Dan", "Eve")), viewModel.selectedMergeGroups.read().mapValues { (_, g) -> g.map { it.name } })
    }

    @Test
    fun aContactWithTheNumberWrittenTwiceStandsOnceInItsGroup() {
        // Normalizes by dropping spaces, so "555 1234" becomes "5551234" and Bob holds the same
        // normalized number twice.
        fun phone(value: String) = PhoneNumber(value, normalized = value.replace(" ", ""))
        val bob = Contact(1, "Bob", arrayListOf(phone("555 1234"), phone("5551234")), organization = Organization())
        val carl = Contact(2, "Carl", arrayListOf(phone("5551234")), organization = Organization())

        runBlocking { getPhoneDuplicate(listOf(bob, carl), viewModel) }

        // getValue throws if no "5551234" group exists. The group must list Bob once, not once per
        // copy of the number.
        assertEquals(listOf("Bob", "Carl"), viewModel.mergeGroups.read().getValue("5551234").map { it.name })
    }
}
