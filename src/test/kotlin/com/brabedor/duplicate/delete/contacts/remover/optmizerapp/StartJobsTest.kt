/*
 * Starts the app the way the launcher does and checks the dashboard, the consent layer and its
 * links, the answers to the contacts permission request, the popup shown with no contacts, the
 * drawer, the result screen buttons and TestActivity. prefs is the contact_app store the app
 * reads, so values set before start() shape what is shown. view, click and text look inside the
 * current navigation screen, so activity must first be set by start() or startFromLauncher. Each
 * click then idles the main looper.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp

import android.Manifest.permission.READ_CONTACTS
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import app.contacts.data.addContact
import app.contacts.prefs.AccountDataSource
import com.android.providers.contacts.StubContactsProvider
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Organization
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.TestActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainFragment
import com.yarolegovich.slidingrootnav.SlidingRootNavLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 1-5, 20 and 21: the start, the dashboard and the screens around it, run from the launcher. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = AccountDataSource(app, "contact_app")
    private lateinit var activity: MainActivity
    /**
     * A getter, so the controller is looked up again after activity is reassigned by a restart.
     */
    private val nav get() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(StubContactsProvider::class.java, ContactsContract.AUTHORITY)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun view(id: Int): View = activity.screen()!!.requireView().findViewById(id)
    private fun click(id: Int) = view(id).performClick().also { idle() }
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    /**
     * Robolectric removes the intent it returns, so each call yields the next started activity, or
     * null if there is none.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    /** Starts the app with consent given. */
    private fun start() {
        // Setting isFirstOpen hides the consent layer; job2 starts without it and sees the layer.
        prefs.isFirstOpen = true
        activity = startFromLauncher()
    }

    @Test
    fun job1_theLauncherOpensTheDashboardAndInitialisesAds() {
        start()

        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
        assertTrue(activity.screen() is MainFragment)
        assertEquals(View.VISIBLE, view(R.id.m_dashboard).visibility)
        assertTrue(prefs.isFetchContact)
    }

    @Test
    fun job2_consentLayerLinksAndContinueIsRemembered() {
        activity = startFromLauncher()
        assertEquals(View.VISIBLE, view(R.id.lay_consent).visibility)
        assertEquals(View.GONE, view(R.id.m_dashboard).visibility)

        val links = view(R.id.tv_consent2) as TextView
        val spanned = links.text as Spanned
        // Each clickable span is clicked in turn and the VIEW intent it started is read at once,
        // pairing the span's own text with the address it opens.
        val opened = spanned.getSpans(0, spanned.length, ClickableSpan::class.java).associate { span ->
            span.onClick(links)
            val intent = started()
            assertEquals(Intent.ACTION_VIEW, intent.action)
            spanned.substring(spanned.getSpanStart(span), spanned.getSpanEnd(span)) to intent.data.toString()
        }
        assertEquals(mapOf(
            app.getString(R.string.menu_terms_conditions) to "https://www.appmaker.example/terms-conditions.html",
            app.getString(R.string.menu_privacy_policy) to "https://www.appmaker.example/privacy-policy.html"), opened)

        click(R.id.btn_consent_continue)
        assertEquals(View.VISIBLE, view(R.id.m_dashboard).visibility)
        assertEquals(View.GONE, view(R.id.lay_consent).visibility)
        // A second launch also keeps the layer hidden, which shows that Continue was stored and
        // not just applied to this screen.
        activity = startFromLauncher()
        assertEquals(View.GONE, view(R.id.lay_consent).visibility)
    }

    /** Answers the app's READ_CONTACTS request the way the user does in the system dialog. */
    private fun answer(grant: Boolean) {
        // Robolectric turns the permission request into a started-for-result intent carrying the
        // requested names. Replying with the names and one matching result code drives the
        // activity's permission callback, and granting in the shadow app makes later checks agree.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        assertEquals(listOf(READ_CONTACTS), asked.toList())
        if (grant) shadowOf(app).grantPermissions(READ_CONTACTS)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result)))
        idle()
    }

    @Test
    fun job3_askingForContactsDenialOffersSettingsGrantSyncsIntoRoom() {
        listOf("Ann", "Bob", "Cy").forEach { app.contentResolver.addContact(it, phone = "555") }
        start()

        // The first dashboard button asks for the permission. Denying it shows a dialog whose
        // positive button opens this package's app-details settings.
        click(R.id.btn_remove_full_duplicate)
        answer(grant = false)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.common_dialog_app_permission), shadowOf(dialog).message)
        // Clearing first makes started() return the settings intent rather than an intent queued
        // earlier.
        shadowOf(activity).clearNextStartedActivities()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val settings = started()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)

        // A different button asks again. Granting this time must sync the three provider contacts
        // into Room and store a count of 3.
        click(R.id.btn_remove_incomplete)
        answer(grant = true)
        // Room's LiveData needs an observer to load, so observeForever keeps it active while
        // waitFor polls.
        val room = (activity.screen() as MainFragment).mainViewModel.repository.contactDao.observeAllContacts().also { it.observeForever { } }
        waitFor { room.value?.size == 3 }
        assertEquals(listOf("Ann", "Bob", "Cy"), room.value!!.map { it.name }.sorted())
        assertEquals(3, prefs.totalContactCount)
    }

    @Test
    fun job4_noContactsShowsThePopupAndCancelEnablesTheButtons() {
        shadowOf(app).grantPermissions(READ_CONTACTS)
        start()
        val buttons = listOf(R.id.btn_remove_full_duplicate, R.id.btn_remove_incomplete, R.id.btn_ralrivia, R.id.btn_manual_cleanup)

        // The tap is repeated on every round until the popup is shown. Throughout, the destination
        // must stay the dashboard.
        waitFor { click(R.id.btn_ralrivia); view(R.id.popup_main).isShown }
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
        assertEquals(app.getString(R.string.lb_no_contact_found), text(R.id.dialog_title))
        // While the popup is up none of the four buttons is clickable. Cancel must restore all of
        // them and hide both the blur and the popup.
        assertTrue(buttons.none { view(it).isClickable })

        click(R.id.btn_cancel)
        assertTrue(buttons.all { view(it).isClickable })
        assertEquals(View.GONE, view(R.id.bg_blur).visibility)
        assertFalse(view(R.id.popup_main).isShown)
    }

    @Test
    fun job5_theToolbarOpensTheDrawerAndItsCloseShutsIt() {
        start()
        // The drawer layout is the first child of the content view. It is read through a function
        // so each check sees the current state.
        fun drawer() = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as SlidingRootNavLayout
        val toolbar = view(R.id.toolbar) as Toolbar
        toolbar.children.first { it is ImageButton }.performClick() // the navigation button
        assertTrue(drawer().isMenuOpened)
        activity.findViewById<View>(R.id.iv_nav_close).performClick()
        assertTrue(drawer().isMenuClosed)
        // Where FAQ, Privacy policy, Terms (MenuJobsTest job 18) and Feedback (job 19) lead is tested with their pages.
    }

    @Test
    fun job20_resultScreenButtonsReturnToTheDashboardAndOpenTheStore() {
        // Eight contacts with two stored duplicates, so the result screen must show 8 - 2 = 6
        // remaining.
        prefs.totalContactCount = 8
        prefs.duplicateContacts = listOf(1, 2).map { Contact(contactId = it, organization = Organization()) }
        start()
        // Both close buttons are tried, each after navigating to the result screen again, and each
        // must lead back to the dashboard.
        for (close in listOf(R.id.btn_close, R.id.btnCloseAd)) {
            nav.navigate(R.id.resultFragment)
            // navigate() alone does not guarantee the fragment's view exists yet, so the test
            // waits for both the view and the destination.
            waitFor { activity.screen()?.view != null && nav.currentDestination?.id == R.id.resultFragment }
            assertEquals("6", text(R.id.tv_remaining_contacts))
            click(close)
            assertEquals(R.id.mainFragment, nav.currentDestination?.id)
        }
        nav.navigate(R.id.resultFragment)
        waitFor { activity.screen()?.view != null && nav.currentDestination?.id == R.id.resultFragment }
        click(R.id.btnDownloadNow)
        val store = started()
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The download button must open a VIEW intent for the store page built from the app's own
        // package name.
        assertEquals("market://details?id=${app.packageName}", store.data.toString())
    }

    @Test
    fun job21_theAdTestScreenOpensWithItsAdsInitialised() {
        // TestActivity is started on its own. It must stay open and show the "initialize" toast.
        val test = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        idle()
        assertFalse(test.isFinishing)
        assertEquals("initialize", ShadowToast.getTextOfLatestToast())
    }
}
