/*
 * Drives the merge flow through MainActivity under Robolectric. A contacts provider is registered
 * under the contacts authority, so rows added with addContact are the ones the app reads and
 * writes. openGroups goes from the dashboard to a criterion's list of groups, and selectCard taps
 * a card and reports who was added. mergeSelection confirms the six-digit code and waits for the
 * result screen. The tests then check the outcome through the phone book, Room and the contact_app
 * preferences. openGroups sets the activity field, which screen, click and waitFor need, so it
 * must run before any of them.
 */
package app.ralrivia.ui

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.arch.core.internal.SafeIterableMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.contacts.data.AccountSourceLoader
import app.contacts.data.addContact
import app.contacts.data.getContactsWithProgress
import app.contacts.prefs.AccountDataSource
import com.android.providers.contacts.StubContactsProvider
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.MainActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.data.local.db.ContactRoomDatabase
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.processing.PorcessingMergeContactsFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.result.MergeResultFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.ContactsResponse
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Jobs 12-13 run from the dashboard: choose a criterion, see its groups, merge one. */
@RunWith(RobolectricTestRunner::class)
class MergeContactsFlowTest {
    /**
     * The one application context, shared with the app, so the AccountDataSource instances built
     * here read and write the store the app uses.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(StubContactsProvider::class.java, ContactsContract.AUTHORITY)
        // Grants both contact permissions up front so the app's permission checks pass for reading
        // and for writing back merges.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // Written before any activity starts so the app sees it on launch; in StartJobsTest,
        // setting isFirstOpen is what keeps the consent layer hidden.
        AccountDataSource(app, "contact_app").apply { isFirstOpen = true; isReadContactPermissionGranted = true }
    }

    /**
     * Each !! throws if there is no navigation host or no primary screen yet, so this only works
     * once openGroups has set activity.
     */
    private fun screen(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** Runs the main looper (and its delayed posts) until [done], while background work goes on. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 100 rounds, each advancing the main looper clock 200 ms (which also runs delayed
        // posts) and then sleeping 50 ms of real time so background threads can progress. That is
        // 20 s of looper time before it gives up, naming the screen then shown.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out on ${screen()}")
    }

    private fun click(id: Int) {
        screen().requireView().findViewById<View>(id).performClick()
        // waitFor { true } returns after one round, so each click also runs the main-thread work
        // and delayed posts due within the next 200 ms.
        waitFor { true }
    }

    /** Dashboard -> merge -> [criterion] -> analyzing -> the list of groups, its cards shown. */
    private fun openGroups(criterion: Int, onAnalyzing: (ActivityController<MainActivity>) -> Unit = {}): MergeContactsFragment {
        // setup() takes the activity through create, start and resume. Each call builds a new
        // activity, which is why the first test finishes the old one before the next criterion.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // The first load must have stored a positive contact count before the dashboard can offer
        // the merge, so a test with no contacts would time out here.
        waitFor { AccountDataSource(app, "contact_app").totalContactCount > 0 }
        click(R.id.btn_ralrivia)
        click(criterion)
        // Runs while the analyzing step is still on screen, letting a test act on the activity
        // lifecycle there.
        onAnalyzing(controller)
        // The safe-call chain returns false while any other screen is primary, so polling goes on
        // until the list fragment exists and its RecyclerView has an adapter.
        waitFor { (screen() as? MergeContactsFragment)?.view?.findViewById<RecyclerView>(R.id.rv_contacts)?.adapter != null }
        return screen() as MergeContactsFragment
    }

    /**
     * The list is never attached to a real window, so it has no view holders until it is measured
     * and laid out. The explicit 1000x2000 layout creates the holders that
     * findViewHolderForAdapterPosition looks up.
     */
    private fun MergeContactsFragment.cards() = requireView().findViewById<RecyclerView>(R.id.rv_contacts).apply {
        measure(0, 0); layout(0, 0, 1000, 2000)
    }

    /** Taps card [position] and returns the contacts it selected. */
    private fun MergeContactsFragment.selectCard(position: Int): List<String> {
        // Only the entries added by this tap are returned. For example, 0 selected before and 2
        // after gives the names of those 2.
        val before = selectedContacts.size
        cards().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return selectedContacts.drop(before).map { it.name }
    }

    /**
     * last() waits for the loader's final emission; the cast throws if that emission is not a
     * Success.
     */
    private fun phoneBook(): List<Contact> = runBlocking {
        (AccountSourceLoader(app).getContactsWithProgress().last() as ContactsResponse.Success).value
    }

    /** From the list: Merge, retype the code, then wait for the result screen. */
    private fun mergeSelection(): MergeResultFragment {
        click(R.id.btn_merge)
        val code = screen().requireView()
        // Each pair maps a digit the screen shows to the field that takes it, so the code typed
        // always matches the one displayed.
        listOf(R.id.tv_digit_one to R.id.et_digit_one, R.id.tv_digit_two to R.id.et_digit_two,
            R.id.tv_digit_three to R.id.et_digit_three, R.id.tv_digit_four to R.id.et_digit_four,
            R.id.tv_digit_five to R.id.et_digit_five, R.id.tv_digit_six to R.id.et_digit_six).forEach { (shown, typed) ->
            code.findViewById<AppCompatEditText>(typed).setText(code.findViewById<TextView>(shown).text)
        }
        click(R.id.btn_verify)
        (screen() as PorcessingMergeContactsFragment).mergeProcess.get()
        waitFor { screen() is MergeResultFragment }
        return screen() as MergeResultFragment
    }

    @Test
    fun eachCriterionOffersTheGroupsThatShareIt() {
        // One pair per criterion: two Ann, "555 1234" versus "5551234" (equal only without the
        // space), and a shared email. Zed shares nothing, so each criterion should offer exactly
        // one card.
        with(app.contentResolver) {
            addContact("Ann", phone = "111"); addContact("Ann", phone = "222")
            addContact("Bob", phone = "555 1234"); addContact("Carl", phone = "5551234")
            addContact("Dan", email = "d@x.com"); addContact("Eve", email = "d@x.com")
            addContact("Zed", phone = "999", email = "z@x.com")
        }
        val offered = listOf(R.id.btn_merge_name, R.id.btn_merge_number, R.id.btn_merge_email).map { criterion ->
            openGroups(criterion).run {
                assertEquals(1, cards().adapter!!.itemCount)
                // The activity is finished after its card is read, since the next criterion builds
                // a fresh one.
                selectCard(0).also { requireActivity().finish() }
            }
        }
        assertEquals(listOf(listOf("Ann", "Ann"), listOf("Bob", "Carl"), listOf("Dan", "Eve")), offered)
    }

    @Test
    fun mergingAGroupLeavesOneContactHoldingBoth() {
        with(app.contentResolver) {
            addContact("Zed", phone = "999")
            addContact("Bob", phone = "555 1234", email = "b@x.com"); addContact("Carl", phone = "5551234", email = "c@x.com")
        }
        val list = openGroups(R.id.btn_merge_number)
        // Merge with nothing selected must show the popup with the please-select message. Cancel
        // closes it before the card is chosen.
        click(R.id.btn_merge)
        assertEquals(View.VISIBLE, list.requireView().findViewById<View>(R.id.popup_main).visibility)
        assertEquals(app.getString(R.string.please_select_at_least_one_contact),
            list.requireView().findViewById<TextView>(R.id.dialog_description).text.toString())
        click(R.id.btn_cancel)
        list.selectCard(0)

        val result = mergeSelection().requireView()

        // single with a predicate throws unless exactly one non-Zed contact is left, which proves
        // Bob and Carl became one contact.
        val merged = phoneBook().single { it.name != "Zed" }
        // One normalized number remains while both emails are kept, so equal numbers collapse and
        // different emails are unioned.
        assertEquals(listOf("5551234"), merged.phoneNumbers.map { it.normalized })
        assertEquals(setOf("b@x.com", "c@x.com"), merged.emails.map { it.value }.toSet())
        assertEquals(listOf("3", "2", "2"), listOf(R.id.tv_all_contacts, R.id.tv_deleted_contacts, R.id.tv_remaining_contacts)
            .map { result.findViewById<TextView>(it).text.toString() })
        // Room holds the merged contact and, untouched, Zed (whose id 1 is the number of groups).
        val room = Room.databaseBuilder(app, ContactRoomDatabase::class.java, "contacts.db").build()
        // Room's LiveData only queries while it has an active observer; the empty observeForever
        // keeps it active so waitFor can poll value.
        val stored = room.contactDao().observeAllContacts().apply { observeForever { } }
        waitFor { stored.value?.map { it.name } == listOf("Bob", "Zed") }
        // The Room row keeps the contactId the phone book gives the merged contact.
        assertEquals(merged.contactId, stored.value!!.first().contactId)
        assertEquals(setOf("b@x.com", "c@x.com"), stored.value!!.first().emails.map { it.value }.toSet())
        assertEquals(1, AccountDataSource(app, "contact_app").remainingMerge)
    }

    @Test
    fun aContactIsNotMergedWithItself() {
        // Ann ends up with three phone rows: "999" from addContact plus two that differ only by a
        // space. Bob shares "999" with her.
        val ann = app.contentResolver.addContact("Ann", phone = "999")
        addPhone(ann, "555 1234"); addPhone(ann, "5551234")
        app.contentResolver.addContact("Bob", phone = "999")
        val list = openGroups(R.id.btn_merge_number)
        // Card 0 must hold Ann once and Bob, not Ann paired with her own repeated number.
        assertEquals(listOf("Ann", "Bob"), list.selectCard(0))

        mergeSelection()

        val left = phoneBook()
        assertEquals(1, left.size)
        // The single contact left holds both distinct normalized numbers, compared as a set so
        // order does not matter.
        assertEquals(setOf("999", "5551234"), left.single().phoneNumbers.map { it.normalized }.toSet())
    }

    @Test
    fun selectAllTapsLeaveOneObserverOnTheGroups() {
        with(app.contentResolver) { addContact("Bob", phone = "555 1234"); addContact("Carl", phone = "5551234") }
        val list = openGroups(R.id.btn_merge_number)
        // Select-all is tapped twice. The private mObservers map of each LiveData is then read by
        // reflection and must hold one observer each, so repeated taps do not stack observers.
        repeat(2) { click(R.id.lb_select_all) }
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        assertEquals(listOf(1, 1), listOf(list.viewModel.contacts, list.viewModel.mergeGroups)
            .map { (observers.get(it) as SafeIterableMap<*, *>).size() })
    }

    @Test
    fun analyzingResumedTwiceOpensTheListOnce() {
        with(app.contentResolver) { addContact("Bob", phone = "555 1234"); addContact("Carl", phone = "5551234") }
        // The activity is paused and resumed while analyzing is on screen. The list's previous
        // back-stack entry must still be the analyzing step, so only one list was pushed.
        val list = openGroups(R.id.btn_merge_number) { it.pause().resume() }
        waitFor { true }
        assertEquals(R.id.analyzingMergeContactsFragment, list.findNavController().previousBackStackEntry!!.destination.id)
    }

    @Test
    fun theCompletionPostedAfterTheScreenIsLeftOpensNothing() {
        // The poll runnable of a fragment that was never attached is run directly; the test passes
        // as long as nothing throws.
        PorcessingMergeContactsFragment().pollRunnable.run()
    }

    private fun addPhone(contactId: Long, number: String) {
        // Finds the raw contact behind contactId. The result of moveToFirst is ignored, so getLong
        // throws if there is no raw contact.
        val rawId = app.contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf(ContactsContract.RawContacts._ID),
            "${ContactsContract.RawContacts.CONTACT_ID}=?", arrayOf(contactId.toString()), null)!!.use { it.moveToFirst(); it.getLong(0) }
        // Inserting a Phone data row on that raw contact gives the existing contact another number
        // instead of creating a new contact.
        app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
            put(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
        })
    }
}
