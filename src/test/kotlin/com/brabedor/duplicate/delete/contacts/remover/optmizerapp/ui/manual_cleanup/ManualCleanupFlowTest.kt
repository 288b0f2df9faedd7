/*
 * Drives the manual cleanup flow end to end under Robolectric. Each test seeds the stub contacts
 * provider and starts MainActivity through start(). It then walks from the dashboard into the
 * source choice, waits out the analysis and checks one of these: the navigation destination, the
 * stored preferences, the listed names, or the phone book and Room contents after a deletion.
 * Every view, click and destination helper reads the activity field that start() sets, so start()
 * must run first. Background work gets through by idle(), which sleeps the test thread and then
 * advances the main looper, and waitFor() repeats idle() until a condition holds. Deletions pass
 * through the verification screen, whose digits verify() copies from the screen itself.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.content.ContentResolver
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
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
import app.elvatia.contacts.adapter.ContactsAdapter
import com.android.providers.contacts.StubContactsProvider
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.MainActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.viewmodel.ContactsFetcherViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Jobs 14-16 run from the dashboard on a phone book of phone contacts and one synced Google account. */
@RunWith(RobolectricTestRunner::class)
class ManualCleanupFlowTest {
    /**
     * Application context that seeds contacts through its content resolver, takes the permission
     * grants and backs the preferences store.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so the store is built on first use inside setUp or a test. The tests also read flags
     * the app writes through it, such as isAllContactsSelected and syncAccountType, so it has to
     * name the same store the app uses.
     */
    private val prefs by lazy { AccountDataSource(app, "contact_app") }
    /**
     * The account the synced-source tests sign in; job14 expects it to be the one entry the picker
     * keeps when a messenger account is signed in beside it.
     */
    private val gmail = Account("ann@gmail.com", "com.google")
    /**
     * Set by start(); every view helper reads it, so nothing may touch views before start() has
     * run.
     */
    private lateinit var activity: MainActivity
    /**
     * Kept so a test can pause and resume the very activity under test.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        // Registers the stub provider under the contacts authority, so addContact and the app's
        // own queries reach the same phone book.
        Robolectric.setupContentProvider(StubContactsProvider::class.java, ContactsContract.AUTHORITY)
        // GET_ACCOUNTS is left out on purpose, so the local-contacts source still has to ask for
        // it; tests that want to skip that prompt grant it themselves.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        prefs.isFirstOpen = true // consent given
        prefs.isReadContactPermissionGranted = true
    }

    /** Signs [account] in on the device, syncing contacts. */
    private fun signIn(account: Account) {
        // Adds the account to the shadow AccountManager, which is where account lookups in the app
        // will find it.
        shadowOf(AccountManager.get(app)).addAccount(account)
        // Also marks it syncable for the contacts authority, so it is both present and set up to
        // sync contacts.
        ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 1)
    }

    /**
     * Builds MainActivity up to resumed and visible, then waits for the dashboard to store a
     * contact count above zero. Later steps thus see a finished phone-book read. With an empty
     * phone book the wait runs out and falls through without failing.
     */
    private fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        waitFor { prefs.totalContactCount > 0 }
    }

    /** Runs the main looper a little, letting background work (fetch, deletions) land. */
    private fun idle() {
        // The real sleep gives background threads wall-clock time, since idling the paused main
        // looper moves only simulated time.
        Thread.sleep(20)
        // Then runs every main-looper task due within the next 50 ms, delivering results that
        // background work has posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Idles until [done] holds (or about 20 s of main-looper time have passed). */
    private fun waitFor(done: () -> Boolean) {
        // Returns as soon as done() is true, but on time-out it just falls through, so the
        // assertion that follows is what reports the failure.
        repeat(400) { if (done()) return; idle() }
    }

    private fun view(id: Int): View = activity.findViewById(id)
    /**
     * Each click idles once afterwards, so navigation the click posted has landed before the next
     * check.
     */
    private fun click(id: Int) = view(id).performClick().also { idle() }
    /**
     * Null while the nav controller has no current destination.
     */
    private fun destination() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id
    /**
     * Measures and lays the list out on a tall frame so its rows are bound as children before
     * getChildAt is used; positions then match child indexes while every row fits.
     */
    private fun rows() = (view(R.id.rv_contacts) as RecyclerView).apply { measure(0, 0); layout(0, 0, 1000, 5000) }
    /**
     * Sorted, so the comparison does not depend on the order in which the flow lists its contacts.
     */
    private fun shown() = (rows().adapter as ContactsAdapter).list.map { it.name }.sorted()

    /** From the dashboard into the manual cleanup's source choice. */
    private fun openSources() {
        click(R.id.btn_manual_cleanup)
        assertEquals(R.id.selectionElvaTiaFragment, destination())
    }

    /** Waits through the analysis for the contact list. */
    private fun awaitList() {
        // Waits for both the list screen and its adapter, because rows() and shown() cast and read
        // that adapter.
        waitFor { destination() == R.id.elvaTiaFragment && (view(R.id.rv_contacts) as RecyclerView).adapter != null }
        // Asserted here because waitFor itself never fails.
        assertEquals(R.id.elvaTiaFragment, destination())
    }

    private fun pickAccount(position: Int) {
        // Lays out the account list so the picked position has a bound view holder; the !! fails
        // the test if that position is not there.
        val accounts = (view(R.id.rv_accounts) as RecyclerView).apply { measure(0, 0); layout(0, 0, 1000, 1000) }
        accounts.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun job14_eachSourceChoiceLeadsToTheAnalysis() {
        // One contact is enough for start(), which waits for a stored count above zero.
        app.contentResolver.addContact("Ann", phone = "111")
        start()
        openSources()
        click(R.id.btn_all_contacts)
        assertEquals(R.id.analyzingElvaTiaFragment, destination())
        // Choosing all contacts goes straight to the analysis and stores the choice as a flag.
        assertTrue(prefs.isAllContactsSelected)

        activity.onBackPressedDispatcher.onBackPressed() // swallowed while analyzing
        awaitList()
        click(R.id.btn_back)
        openSources()
        click(R.id.btn_local_contacts) // GET_ACCOUNTS is asked first
        // Robolectric records the last permission request the activity made; its request code is
        // passed back below.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.GET_ACCOUNTS), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS)
        // Answers as the system would: result 0 is PackageManager.PERMISSION_GRANTED for the one
        // permission asked.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        idle()
        assertEquals(R.id.analyzingElvaTiaFragment, destination())
        assertTrue(prefs.isManualLocalContacts)

        awaitList()
        click(R.id.btn_back)
        openSources()
        click(R.id.btn_sync_account) // no synced account: the picker shows its popup
        assertEquals(R.id.syncAccountsElvaTiaFragment, destination())
        assertEquals(View.VISIBLE, view(R.id.popup_main).visibility)
        // The popup's title tells the user that no account was found.
        assertEquals(app.getString(R.string.lb_no_account_found), (view(R.id.dialog_title) as TextView).text.toString())
        click(R.id.btn_cancel)
        assertEquals(R.id.selectionElvaTiaFragment, destination())

        // Signed in only after the cancel, so the second tap on the sync source finds accounts of
        // both kinds.
        signIn(gmail)
        signIn(Account("+1555", "com.whatsapp")) // messengers are left out of the picker
        click(R.id.btn_sync_account)
        assertEquals(1, (view(R.id.rv_accounts) as RecyclerView).adapter!!.itemCount)
        pickAccount(0)
        assertEquals(R.id.analyzingElvaTiaFragment, destination())
        // The picked account is stored; comparing its name shows that position 0 held the
        // signed-in account.
        assertEquals(gmail.name, prefs.syncAccountType!!.name)
    }

    @Test
    fun job14_pausedAndResumedAnalysisOpensTheListOnce() {
        app.contentResolver.addContact("Ann", phone = "111")
        start()
        openSources()
        click(R.id.btn_all_contacts)
        // Pauses and resumes while the analysis runs; the count below shows the list screen is
        // pushed once, not again on resume.
        controller.pause().resume()
        awaitList()
        // Two more seconds of looper time let any late or repeated navigation happen before the
        // back stack is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        @Suppress("RestrictedApi")
        assertEquals(1, activity.findNavController(R.id.nav_host_fragment).backStack.count { it.destination.id == R.id.elvaTiaFragment })
    }

    @Test
    fun job15_eachSourceListsJustItsContactsToSelectAndOpen() {
        // The account is signed in and GET_ACCOUNTS granted up front, so neither the picker popup
        // nor the permission request stops the loop below.
        signIn(gmail)
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS)
        // Keeps the id that addContact returns, used to build the contact URI the long press must
        // open.
        val ann = app.contentResolver.addContact("Ann", phone = "111")
        // Bob belongs to the account and Ann to none. All contacts should list both, local only
        // Ann, and the synced account only Bob.
        app.contentResolver.addContact("Bob", phone = "222", account = gmail)
        start()
        for ((source, expected) in listOf(R.id.btn_all_contacts to listOf("Ann", "Bob"),
            R.id.btn_local_contacts to listOf("Ann"), R.id.btn_sync_account to listOf("Bob"))) {
            openSources()
            click(source)
            // The sync source stops on the account picker, so its only entry is picked.
            if (source == R.id.btn_sync_account) pickAccount(0)
            awaitList()
            assertEquals(expected, shown())
            // Back returns far enough for openSources to tap the manual cleanup button again.
            click(R.id.btn_back)
        }

        openSources()
        click(R.id.btn_local_contacts)
        awaitList()
        // A long press on the only row, Ann, opens that contact instead of toggling it.
        rows().getChildAt(0).performLongClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("${ContactsContract.Contacts.CONTENT_URI}/$ann", opened.data.toString())
        // Reads the selection marker of the first row again on each call, since the row can be
        // rebound after a click.
        fun selecter() = rows().getChildAt(0).findViewById<TextView>(R.id.tv_selecter).text.toString()
        // A tap toggles the row: "1" once selected, back to "0" on the second tap.
        rows().getChildAt(0).performClick()
        assertEquals("1", selecter())
        rows().getChildAt(0).performClick()
        assertEquals("0", selecter())
        // Select all marks the row and turns the label into its deselect text.
        click(R.id.lb_select_all)
        assertEquals("1", selecter())
        assertEquals(app.getString(R.string.common_lb_de_select_all), (view(R.id.lb_select_all) as TextView).text.toString())
    }

    @Test
    fun job16_deselectAllOnThePhoneSourceLeavesNothingToDelete() {
        // Granted here, so the local source goes straight to the analysis without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS)
        // Four phone-only contacts, each with its name as its number.
        listOf("A", "B", "C", "D").forEach { app.contentResolver.addContact(it, phone = it) }
        start()
        openSources()
        click(R.id.btn_local_contacts)
        awaitList()
        click(R.id.lb_select_all)
        click(R.id.lb_select_all) // Deselect all
        click(R.id.btn_delete) // the first tap records the WRITE_CONTACTS grant
        click(R.id.btn_delete)
        // With nothing selected, the flow stays on the list and shows the popup instead of the
        // verification screen.
        assertEquals(R.id.elvaTiaFragment, destination())
        assertEquals(app.getString(R.string.please_select_at_least_one_contact), (view(R.id.dialog_description) as TextView).text.toString())
        // The phone book still holds all four.
        assertEquals(4, AccountSourceLoader(app).getContactCount())
    }

    @Test
    fun job16_deletingSevenThroughTheCodeRemovesThemFromPhoneAndRoom() {
        // seven selected: delete slices of 1, 1, 1, 1 and 3 (the last one must start at the fifth)
        val names = listOf("A", "B", "C", "D", "E", "F", "G", "H")
        // Eight local contacts plus one on the account make 9; A to G make the seven selected, so
        // H and Keep remain.
        names.forEach { app.contentResolver.addContact(it, phone = it) }
        app.contentResolver.addContact("Keep", phone = "1", account = gmail)
        start()
        openSources()
        click(R.id.btn_all_contacts)
        awaitList()
        val list = (rows().adapter as ContactsAdapter).list
        // Chooses rows by position from the adapter's list, so the choice holds whatever order the
        // names are listed in.
        list.indices.filter { list[it].name in names.take(7) }.forEach { rows().getChildAt(it).performClick() }
        click(R.id.btn_delete) // the first tap records the WRITE_CONTACTS grant
        click(R.id.btn_delete)
        verify()
        waitFor { destination() == R.id.elvaTiaResultFragment }
        assertEquals(R.id.elvaTiaResultFragment, destination())

        // Reaches the app's Room DAO through the activity-scoped view model, the same instance the
        // screens use.
        val room = ViewModelProvider(activity as ComponentActivity)[ContactsFetcherViewModel::class.java].factory.contactDao.observeAllContacts()
        // An observer keeps the LiveData active, so its value gets filled.
        room.observeForever { }
        waitFor { room.value?.size == 2 } // the result shows while the slower slices still delete
        assertEquals(2, AccountSourceLoader(app).getContactCount())
        assertEquals(setOf("H", "Keep"), room.value!!.map { it.name }.toSet())
        // Total, deleted and remaining: 9 - 7 = 2.
        assertEquals(listOf("9", "7", "2"), listOf(R.id.tv_all_contacts, R.id.tv_deleted_contacts, R.id.tv_remaining_contacts)
            .map { (view(it) as TextView).text.toString() })
    }

    @Test
    fun job16_cancelStopsEveryDeleteSlice() {
        // Fifty contacts, all selected below.
        repeat(50) { app.contentResolver.addContact("N$it", phone = "$it") }
        start()
        openSources()
        click(R.id.btn_all_contacts)
        awaitList()
        click(R.id.lb_select_all)
        click(R.id.btn_delete) // the first tap records the WRITE_CONTACTS grant
        click(R.id.btn_delete)
        verify()
        click(R.id.btn_cancel) // slices of ten, 50 ms a contact: all of them still running
        assertEquals(R.id.mainFragment, destination())
        // Phone-book count right after the cancel, the base for the bound below.
        val left = AccountSourceLoader(app).getContactCount()!!
        // One second of real time, in which any slice that was not cancelled would keep deleting.
        Thread.sleep(1000)
        // A slice may finish the contact it is on, and one may go on past its cancelled Future;
        // without the cancel four of the five go on, deleting most of what was left.
        assertTrue(left - AccountSourceLoader(app).getContactCount()!! <= 5 + left / 2)
    }

    /** Types the shown code into the verification screen and confirms it. */
    private fun verify() {
        // Deletion must have led to the verification screen before typing.
        assertEquals(R.id.verificationCodeFragment, destination())
        // Looks up each shown digit and its entry box by name from the six suffixes, and copies
        // the digit across in order.
        listOf("one", "two", "three", "four", "five", "six").forEach {
            val digit = (view(id("tv_digit_$it")) as TextView).text
            (view(id("et_digit_$it")) as EditText).setText(digit)
        }
        click(R.id.btn_verify)
    }

    /**
     * Resolves an id by its resource name at run time; an unknown name gives 0, and the view
     * lookup and cast that follow then fail.
     */
    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)
}
