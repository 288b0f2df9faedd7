/*
 * Tests the remove-incomplete flow under Robolectric. setUp seeds four contacts, adds a postal
 * address row to one of them, stores consent and the read grant, and starts MainActivity before
 * each test. analyze taps the dashboard button, picks the given criteria, taps next and idles
 * through the analysis to the list screen. Tests check the stored criteria and the empty-choice
 * popup, which contacts each criterion lists, that a pause during the analysis pushes the list
 * once, and deletion through the verification screen: phone book, Room, counts, and cancelling
 * running delete slices. idle sleeps and advances the main looper in 50 ms steps; waitFor and
 * screen are imported top-level helpers.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.contacts.data.AccountSourceLoader
import app.contacts.data.addContact
import app.contacts.prefs.AccountDataSource
import app.contacts.removeincomplete.observer.ContactsIncompleteAdapter
import com.android.providers.contacts.StubContactsProvider
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.MainActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.screen
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.processing.ProcessingIncompleteContactsFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.viewmodel.ContactsFetcherViewModel
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Jobs 9-11 run from the dashboard on a phone book of four: one without a number, one without an
 * email, one whose name is its number, and one complete (with an address).
 */
@RunWith(RobolectricTestRunner::class)
class RemoveIncompleteFlowTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so the store is built on first use in setUp, after Robolectric has set up the
     * application.
     */
    private val prefs by lazy { AccountDataSource(app, "contact_app") }
    /**
     * Typed as Activity so a test can swap in a freshly built MainActivity; it is cast back where
     * MainActivity or ComponentActivity is needed.
     */
    private lateinit var activity: Activity
    /**
     * Holds the first activity built in setUp, used by the pause and resume test.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(StubContactsProvider::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // Ann has an email but no number, Bob a number but no email, "333" has its number as its
        // name, and Dan has all of these.
        app.contentResolver.addContact("Ann", email = "ann@example.com")
        app.contentResolver.addContact("Bob", phone = "222")
        app.contentResolver.addContact("333", phone = "333", email = "c@example.com")
        val dan = app.contentResolver.addContact("Dan", phone = "444", email = "dan@example.com")
        // Adds a postal address data row to Dan's raw contact, which leaves Dan the only contact
        // not missing an address.
        app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, dan)
            put(ContactsContract.Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE)
            put(ContactsContract.Data.DATA1, "1 Main St")
        })
        prefs.isFirstOpen = true // consent given
        prefs.isReadContactPermissionGranted = true
        // Built after seeding, so the dashboard reads all four contacts.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
    }

    /** Runs the main looper, letting background work (fetch, deletions) land, for about [ms]. */
    private fun idle(ms: Long = 0) {
        // Runs at least one step even for 0 ms, and each step takes 50 ms off, so idle(2000) gives
        // 40 steps, about 2 s of looper time.
        var left = ms
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            left -= 50
        } while (left > 0)
    }

    private fun view(id: Int): View = activity.findViewById(id)
    /**
     * Every click idles once afterwards, so navigation has landed before the next check.
     */
    private fun click(id: Int) = view(id).performClick().also { idle() }
    private fun destination() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id
    /**
     * Not sorted: the order of the list is part of what the tests check.
     */
    private fun shown() = ((view(R.id.rv_contacts) as RecyclerView).adapter as ContactsIncompleteAdapter).list.map { it.name }

    /** From the dashboard: choose [criteria] and wait for the list screen. */
    private fun analyze(vararg criteria: Int) {
        click(R.id.btn_remove_incomplete)
        criteria.forEach { click(it) }
        click(R.id.btn_next)
        // A fixed 2 s wait rather than a polling one, so a slower analysis fails the assertion
        // that follows.
        idle(2000)
        assertEquals(R.id.removeIncompleteFragment, destination())
    }

    @Test
    fun job9_criteriaAreStoredAndNextWithoutOneShowsThePopup() {
        click(R.id.btn_remove_incomplete)
        // Next with no criterion picked shows the popup.
        click(R.id.btn_next)
        assertEquals(View.VISIBLE, view(R.id.popup_main).visibility)
        // While the popup shows, the criteria buttons are not clickable; cancel makes them
        // clickable again.
        assertFalse(view(R.id.btn_missing_name).isClickable)
        click(R.id.btn_cancel)
        assertTrue(view(R.id.btn_missing_name).isClickable)

        click(R.id.btn_missing_email)
        // Picking a criterion stores it as its flag before next is tapped.
        assertTrue(prefs.isMissingEmails)
        click(R.id.btn_next)
        assertEquals(R.id.analyzingIncompleteContactsFragment, destination())
    }

    @Test
    fun job10_eachCriterionOffersJustItsContacts() {
        // Missing name finds "333", whose name is its number; missing number finds Ann, and
        // missing email finds Bob. Missing address finds all but Dan.
        for ((criterion, expected) in listOf(
            R.id.btn_missing_name to listOf("333"),
            R.id.btn_missing_number to listOf("Ann"),
            R.id.btn_missing_email to listOf("Bob"),
            R.id.btn_missing_adresses to listOf("333", "Ann", "Bob") // the list is ordered by name
        )) {
            analyze(criterion)
            assertEquals(expected, shown())
            // The total is always 4, and the second count is the size of that criterion's list.
            assertEquals("4", (view(R.id.tv_all_contacts) as TextView).text.toString())
            assertEquals("${expected.size}", (view(R.id.tv_remove_incomplete) as TextView).text.toString())
            // Goes back two screens, so the next analyze can begin from the dashboard button
            // again.
            click(R.id.btn_back)
            click(R.id.btn_back)
        }
        analyze(R.id.btn_missing_number)
        (view(R.id.rv_contacts) as RecyclerView).getChildAt(0).performLongClick()
        // A long press on Ann's row opens the contact in the viewer.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        // Select all marks the first row as selected.
        click(R.id.lb_select_all)
        val row = (view(R.id.rv_contacts) as RecyclerView).getChildAt(0)
        assertEquals("1", row.findViewById<TextView>(R.id.tv_selecter).text.toString())
    }

    @Test
    fun job10_leavingAndReturningDuringTheAnalysisOpensTheListOnce() {
        click(R.id.btn_remove_incomplete)
        click(R.id.btn_missing_email)
        click(R.id.btn_next)
        // Pauses and resumes during the analysis; the back stack must then hold the list screen
        // once.
        controller.pause().resume()
        idle(2000)
        val stack = activity.findNavController(R.id.nav_host_fragment).backStack
        assertEquals(1, stack.count { it.destination.id == R.id.removeIncompleteFragment })
    }

    @Test
    fun job10_emptyResultShowsNoResultsPopup() {
        // Picked together, the criteria ask for contacts missing both; no one of the four lacks
        // both a real name and a number, so the list is empty.
        analyze(R.id.btn_missing_name, R.id.btn_missing_number)
        assertEquals(emptyList<String>(), shown())
        assertEquals(app.getString(R.string.lb_no_results_found), (view(R.id.dialog_title) as TextView).text.toString())
    }

    @Test
    fun job10_nameAndNumberFindTheContactWithNeither() {
        // A raw contact with no name and no number, only the email added next.
        val eve = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!.toLong()
        app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, eve)
            put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
            put(ContactsContract.Data.DATA1, "eve@example.com")
        })
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get() // the dashboard reads the phone book
        idle()
        analyze(R.id.btn_missing_name, R.id.btn_missing_number)
        // With no name, the contact is listed under its email.
        assertEquals(listOf("eve@example.com"), shown())
    }

    @Test
    fun job11_deletingThroughTheVerificationCodeRemovesFromPhoneAndRoom() {
        // Only Ann lacks a number, so Ann is the row selected and deleted.
        analyze(R.id.btn_missing_number)
        (view(R.id.rv_contacts) as RecyclerView).getChildAt(0).performClick()
        click(R.id.btn_delete) // the first tap records the WRITE_CONTACTS grant
        click(R.id.btn_delete)
        // The delete button stores screen id 2 before the verification screen opens; job17 in
        // MenuJobsTest maps 2 to the incomplete processing screen.
        assertEquals(2, prefs.screenId)
        verify()
        idle(3000)
        assertEquals(R.id.resultIncompleteContactFragment, destination())

        // Four minus Ann leaves 3 in the phone book.
        assertEquals(3, AccountSourceLoader(app).getContactCount())
        // Reaches the app's Room DAO through the activity-scoped view model, with an observer
        // keeping the LiveData active.
        val room = ViewModelProvider(activity as ComponentActivity)[ContactsFetcherViewModel::class.java].factory.contactDao.observeAllContacts()
        room.observeForever { }
        waitFor { room.value?.size == 3 }
        // Ann is gone from the Room table as well.
        assertEquals(setOf("Bob", "333", "Dan"), room.value!!.map { it.name }.toSet())
        // Total 4, deleted 1 and remaining 3.
        assertEquals("4", (view(R.id.tv_all_contacts) as TextView).text.toString())
        assertEquals("1", (view(R.id.tv_deleted_contacts) as TextView).text.toString())
        assertEquals("3", (view(R.id.tv_remaining_contacts) as TextView).text.toString())
    }

    @Test
    fun job11_cancelStopsEveryDeleteSlice() {
        // Fifty phone-only contacts join Bob among those missing an email; Ann, "333" and Dan have
        // one, so they are not selected.
        repeat(50) { app.contentResolver.addContact("N$it", phone = "$it") }
        // The new activity's dashboard counts the phone book as it now stands, 54 contacts.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get() // the dashboard reads the phone book
        idle()
        analyze(R.id.btn_missing_email)
        click(R.id.lb_select_all)
        click(R.id.btn_delete) // the first tap records the WRITE_CONTACTS grant
        click(R.id.btn_delete)
        verify()
        // The processing screen is kept so its list of running slices can be polled.
        val processing = (activity as MainActivity).screen() as ProcessingIncompleteContactsFragment
        // Waits until five slices are running, so the cancel below meets all of them.
        waitFor { processing.processIncompletes.size == 5 } // the slices start on IO threads
        click(R.id.btn_cancel) // slices of ten, 50 ms a contact: all of them still running
        // Phone-book count right after the cancel, the base for the bound below.
        val left = AccountSourceLoader(app).getContactCount()!!
        // One second of real time, in which any slice that was not cancelled would keep deleting.
        Thread.sleep(1000)
        // A slice may finish the contact it is on, and one may go on past its cancelled Future;
        // without the cancel four of the five go on, deleting most of the (left - 3) selected.
        assertTrue(left - AccountSourceLoader(app).getContactCount()!! <= 5 + (left - 3) / 2)
    }

    /** Types the shown code into the verification screen and confirms it. */
    private fun verify() {
        // The delete must have led to the verification screen before typing.
        assertEquals(R.id.verificationCodeFragment, destination())
        // Copies each shown digit into its entry box, both looked up by the shared name suffix.
        listOf("one", "two", "three", "four", "five", "six").forEach {
            val digit = (view(id("tv_digit_$it")) as TextView).text
            (view(id("et_digit_$it")) as EditText).setText(digit)
        }
        click(R.id.btn_verify)
    }

    /**
     * Looks an id up by its resource name; an unknown name gives 0, and the cast in verify then
     * fails.
     */
    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)
}
