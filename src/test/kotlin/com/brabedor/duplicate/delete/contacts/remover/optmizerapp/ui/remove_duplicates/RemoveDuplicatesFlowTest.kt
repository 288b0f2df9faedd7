/*
 * Walks the remove-duplicates flow from the dashboard under Robolectric, against the stub contacts
 * provider. Each test seeds the phone book with phoneBook, then openList builds MainActivity and
 * passes the consent screen if it shows. It then taps the remove-duplicates button until
 * navigation leaves the dashboard and waits for the list screen and its adapter. Views are looked
 * up inside the fragment now shown, and waitFor idles the main looper in steps, throwing if its
 * condition never holds. The checks cover which sets are offered, selection and the long-press
 * dialog, and deletion through the verification screen, down to the phone book, Room and the
 * result counts.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates

import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.WRITE_CONTACTS
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.contacts.data.addContact
import app.contacts.duplicates.ui.ContactsAdapter
import app.ui.contactdialog.ContactListDialog
import com.android.providers.contacts.StubContactsProvider
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.MainActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.processing.ProcessingRemoveDuplicateFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.verification_code.VerificationCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** Jobs 6-8 run from the dashboard on two duplicate sets, a near-duplicate pair and a single. */
@RunWith(RobolectricTestRunner::class)
class RemoveDuplicatesFlowTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var activity: MainActivity
    private val nav: NavController get() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(StubContactsProvider::class.java, ContactsContract.AUTHORITY)
        // Read and write are granted before any contact is added or the activity is built.
        shadowOf(app).grantPermissions(READ_CONTACTS, WRITE_CONTACTS)
    }

    /**
     * Adds one contact per pair, with no account; equal pairs make exact copies.
     */
    private fun phoneBook(vararg people: Pair<String, String>) =
        people.forEach { (name, phone) -> app.contentResolver.addContact(name, phone = phone) }

    /**
     * Eight contacts: Ann twice and Bob three times with the same numbers, Dan twice with
     * different numbers, and Eve once. Only Ann and Bob are full duplicate sets, and their 2 + 3
     * copies give the duplicate count of 5.
     */
    private fun fullPhoneBook() = phoneBook("Ann" to "555", "Ann" to "555", "Bob" to "777", "Bob" to "777",
        "Bob" to "777", "Dan" to "444", "Dan" to "445", "Eve" to "999")

    /** Runs the main looper in 50 ms steps, letting background work go on, until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // Polls after each 50 ms of looper time with a 10 ms real sleep between rounds, and throws
        // after 400 rounds.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Null-safe, so it can be polled before the nav host or its screen exists.
     */
    private fun current(): Fragment? = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Searches only the screen shown, so an id used on several screens resolves to the visible
     * one.
     */
    private fun view(id: Int): View = current()!!.requireView().findViewById(id)
    /**
     * Does not idle; callers wait explicitly.
     */
    private fun click(id: Int) = view(id).performClick()
    private fun text(id: Int) = (view(id) as TextView).text.toString()

    /** Dashboard -> analyzing -> list screen, with its cards drawn. */
    private fun openList(): RemoveFullDuplicatesFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the dashboard's button has been inflated.
        waitFor { current()?.view?.findViewById<View>(R.id.btn_remove_full_duplicate) != null }
        // No consent flag is stored in this class, so consent is tapped only when its button is on
        // screen.
        view(R.id.btn_consent_continue).takeIf { it.isShown }?.performClick()
        // The tap sits inside the wait, so a tap that does not navigate is simply made again on
        // the next round.
        waitFor { click(R.id.btn_remove_full_duplicate); nav.currentDestination?.id != R.id.mainFragment }
        // Then waits out the analyzing screen.
        waitFor { nav.currentDestination?.id == R.id.removeFullDuplicatesFragment }
        val list = current() as RemoveFullDuplicatesFragment
        // The adapter is set only once the analysis result reaches the list.
        waitFor { list.view?.findViewById<RecyclerView>(R.id.rv_contacts)?.adapter != null }
        return list
    }

    private fun cards(list: RemoveFullDuplicatesFragment) =
        list.requireView().findViewById<RecyclerView>(R.id.rv_contacts).also {
            // Lays the cards out on a full-screen frame so view holders exist for the positions
            // used.
            it.measure(0, 0); it.layout(0, 0, 1080, 1920)
        }

    /**
     * Reads display names straight from the provider, so the checks see the phone book itself
     * rather than the app's copy; use closes the cursor.
     */
    private fun phoneNames(): List<String> = app.contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
        arrayOf(ContactsContract.Contacts.DISPLAY_NAME), null, null, null)!!.use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

    @Test
    fun job6_analyzeOffersOnlyTrueDuplicatesWithCounts() {
        fullPhoneBook()
        val list = openList()

        val adapter = cards(list).adapter as ContactsAdapter
        // One card per set; Dan's pair is not offered because the numbers differ.
        assertEquals(listOf("Ann", "Bob"), adapter.list.map { it.name })
        assertEquals("8", text(R.id.tv_all_contacts))
        assertEquals("5", text(R.id.tv_duplicate_contacts))
    }

    @Test
    fun job6_noDuplicatesShowsNoResultsPopup() {
        // Only the near pair and a single contact, so no full duplicate set exists.
        phoneBook("Dan" to "444", "Dan" to "445", "Eve" to "999")
        openList()

        assertEquals(View.VISIBLE, view(R.id.popup_main).visibility)
        assertEquals(app.getString(R.string.lb_no_results_found), text(R.id.dialog_title))
    }

    @Test
    fun job7_selectSelectAllAndLongPress() {
        fullPhoneBook()
        val list = openList()
        val rv = cards(list)

        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping Ann's card selects one set, while contacts holds its two copies.
        assertEquals(1, list.selectedContacts.size)
        assertEquals(2, list.contacts.size)

        click(R.id.lb_select_all)
        // Select all adds Bob's three copies too, 2 + 3 = 5; the wait allows for that update
        // landing later.
        waitFor { list.contacts.size >= 5 }
        assertEquals(app.getString(R.string.common_lb_de_select_all), text(R.id.lb_select_all))

        // A long press on Bob's card opens a dialog that lists the contacts in the set.
        cards(list).findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as ContactListDialog
        val rows = dialog.findViewById<RecyclerView>(R.id.recycler_view).also {
            it.measure(0, 0); it.layout(0, 0, 1080, 1920)
        }
        // One row for each of Bob's three copies.
        assertEquals(3, rows.adapter!!.itemCount)
        // Tapping a row opens that contact in the viewer.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.data.toString().startsWith(ContactsContract.Contacts.CONTENT_URI.toString()))
    }

    @Test
    fun job8_deleteThroughVerificationLeavesOneOfTheSet() {
        fullPhoneBook()
        val list = openList()

        click(R.id.btn_delete) // records the WRITE_CONTACTS grant
        // The second tap, with nothing selected, shows the popup.
        click(R.id.btn_delete)
        assertEquals(app.getString(R.string.please_select_at_least_one_contact), text(R.id.dialog_description))
        click(R.id.btn_cancel)

        cards(list).findViewHolderForAdapterPosition(1)!!.itemView.performClick() // Bob, three copies
        click(R.id.btn_delete)
        waitFor { nav.currentDestination?.id == R.id.verificationCodeFragment }
        val verification = current() as VerificationCodeFragment
        val boxes = listOf(R.id.et_digit_one, R.id.et_digit_two, R.id.et_digit_three,
            R.id.et_digit_four, R.id.et_digit_five, R.id.et_digit_six)
        // Types the digits the fragment generated, taken from its field rather than from the text
        // views.
        boxes.zip(verification.generatedDigits).forEach { (id, digit) ->
            (view(id) as EditText).setText(digit.toString())
        }
        click(R.id.btn_verify)
        // Kept so its progress can still be read after the flow moves on to the result screen.
        waitFor { current() is ProcessingRemoveDuplicateFragment }
        val processing = current() as ProcessingRemoveDuplicateFragment
        waitFor { nav.currentDestination?.id == R.id.resultFragment }
        // Three more seconds of looper time let any late deletion or repeated navigation happen
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)

        // Bob's set keeps one of its three copies, 8 - 2 = 6, and Ann's unselected copies both
        // remain.
        assertEquals(listOf("Ann", "Ann", "Bob", "Dan", "Dan", "Eve"), phoneNames().sorted())
        // Reads the list screen's view model, with an observer keeping the LiveData active.
        val room = list.viewModel.allContacts.also { it.observeForever { } }
        waitFor { room.value?.size == 6 }
        assertEquals(listOf("Ann", "Ann", "Bob", "Dan", "Dan", "Eve"), room.value!!.map { it.name }.sorted())
        assertEquals("8", text(R.id.tv_all_contacts))
        // Deleted count 2 and remaining count 6, out of 8 in all.
        assertEquals("2", text(R.id.tv_deleted_contacts))
        assertEquals("6", text(R.id.tv_remaining_contacts))
        // progress counts from the starting phone-book size, so it moved before the end
        assertTrue(processing.progress > 0f)
        // the result screen opens once, when the deletion ends
        @Suppress("RestrictedApi")
        assertEquals(1, nav.backStack.count { it.destination.id == R.id.resultFragment })
    }
}
