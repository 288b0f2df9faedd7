/*
 * Checks the dashboard's menu jobs under Robolectric: the verification code screen, the web pages
 * behind the FAQ, privacy and terms items, and the feedback form. Each test instance starts a
 * local feedback server, and setUp hands its address to the app through a system property before
 * building MainActivity. tearDown stops the server and clears the property. Clicks and typing idle
 * the main looper, and a conditional idle throws with the current screen named if its condition
 * never holds. The verification tests store the calling flow's screen id in the preferences and
 * navigate straight to the code screen, as a flow's button would.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu

import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import app.contacts.prefs.AccountDataSource
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.MainActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import feedbackserver.FeedbackServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Jobs 17-19 from the dashboard: verification code, FAQ / privacy / terms pages, feedback. */
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs by lazy { AccountDataSource(app, "contact_app") }
    /**
     * Started when the test instance is built, before setUp points the app at its base URL;
     * tearDown stops it.
     */
    private val server = FeedbackServer.start()
    private lateinit var activity: MainActivity
    /**
     * A getter, so each read finds the controller of the current activity.
     */
    private val nav: NavController get() = Navigation.findNavController(activity, R.id.nav_host_fragment)
    /**
     * The fragment now shown in the nav host; the !! fails fast if there is none.
     */
    private val screen: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    @Before
    fun setUp() {
        // Set before the activity is built, so the app sees the local server's address.
        System.setProperty("feedback.base.url", server.baseUrl)
        prefs.isFirstOpen = true // consent given on an earlier run
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets startup work settle before a test begins.
        idle()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("feedback.base.url")
    }

    /** Runs the main looper while background work (the feedback call) goes on, until [done]. */
    private fun idle(done: () -> Boolean = { true }) {
        // Runs 50 ms of looper time before each check and sleeps 20 ms between rounds, so with the
        // default condition it returns after one step. After 200 rounds it throws.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out on $screen")
    }

    private fun view(id: Int): View = activity.findViewById(id)
    /**
     * Both click and type idle once afterwards, so toasts and navigation have landed before the
     * next check.
     */
    private fun click(id: Int) = view(id).performClick().also { idle() }
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    private fun type(id: Int, text: String) = (view(id) as EditText).setText(text).also { idle() }

    /**
     * Entry boxes and shown digits in the same order, so the nth box takes the nth shown digit.
     */
    private val boxes = listOf(R.id.et_digit_one, R.id.et_digit_two, R.id.et_digit_three,
        R.id.et_digit_four, R.id.et_digit_five, R.id.et_digit_six)
    private val shown = listOf(R.id.tv_digit_one, R.id.tv_digit_two, R.id.tv_digit_three,
        R.id.tv_digit_four, R.id.tv_digit_five, R.id.tv_digit_six)

    /** As a flow's delete or merge button does: store its screen id, open the verification screen. */
    private fun openVerification(screenId: Int): List<String> {
        // job17 below checks that the stored id picks the processing screen a correct code leads
        // to.
        prefs.screenId = screenId
        nav.navigate(R.id.verificationCodeFragment)
        idle()
        // Returns the digits the screen shows, as strings.
        return shown.map(::text)
    }

    /**
     * zip stops at the shorter list, so an empty code types nothing and leaves every box as it
     * was.
     */
    private fun enter(code: List<String>) = boxes.zip(code).forEach { (box, digit) -> type(box, digit) }

    @Test
    fun job17_wrongOrEmptyCodeShowsThePopupAndShakes_cancelClears_backReturns() {
        val code = openVerification(4)
        // The shown code must be six single digits.
        assertTrue(code.all { it.length == 1 && it[0].isDigit() })

        // Tries an empty entry, then one with each digit raised by one and wrapping, so every box
        // is wrong: 3 becomes 4, and 9 becomes 0.
        for (typed in listOf(emptyList(), code.map { "${(it[0] - '0' + 1) % 10}" })) {
            enter(typed)
            // Clicked without idling, so the shake animation is checked before the looper runs it
            // on.
            view(R.id.btn_verify).performClick()
            assertNotNull(view(R.id.ll_digits_values).animation) // the shake
            idle()
            assertEquals(View.VISIBLE, view(R.id.popup_main).visibility)
            assertEquals(app.getString(R.string.lb_please_enter_a_valid_verification_code_and_try_again), text(R.id.dialog_description))
            assertEquals(R.id.verificationCodeFragment, nav.currentDestination!!.id)
            click(R.id.btn_cancel)
            // Cancel empties every box.
            assertTrue(boxes.all { text(it).isEmpty() })
        }

        click(R.id.btn_back)
        assertEquals(R.id.mainFragment, nav.currentDestination!!.id)
    }

    @Test
    fun job17_theRightCodeGoesOnToTheProcessingScreenOfTheFlowThatAsked() {
        // Screen ids 1 to 4 mapped to the processing screen each one should reach.
        val processing = mapOf(1 to R.id.processingRemoveDuplicateFragment, 2 to R.id.processingIncompleteContactsFragment,
            3 to R.id.porcessingMergeContactsFragment, 4 to R.id.processingElvaTiaFragment)
        // each processing screen works on the data its flow stored, so it is left before it starts
        val reached = processing.keys.associateWith { id ->
            enter(openVerification(id))
            view(R.id.btn_verify).performClick()
            // Records the destination, then pops back to the dashboard, which stays on the stack,
            // so the next openVerification navigates from the same place.
            nav.currentDestination!!.id.also { nav.popBackStack(R.id.mainFragment, false); idle() }
        }
        assertEquals(processing, reached)
    }

    @Test
    fun job18_faqPrivacyAndTermsLoadTheirPages_backReturnsToTheDashboard() {
        val pages = listOf(R.id.menu_faq to "https://www.help-site.example/faq.html",
            R.id.menu_privacy_policy to "https://www.help-site.example/privacy-policy.html",
            R.id.menu_terms_conditions to "https://www.help-site.example/terms-conditions.html")
        for ((item, page) in pages) {
            click(item)
            // Robolectric's WebView shadow records the last URL it was asked to load.
            assertEquals(page, shadowOf(screen.requireView().findViewById<WebView>(R.id.webview)).lastLoadedUrl)
            // The system back press returns from each page to the dashboard.
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
            assertEquals(R.id.mainFragment, nav.currentDestination!!.id)
        }
    }

    @Test
    fun job19_feedbackChecksItsFieldsThenReachesTheServer() {
        click(R.id.menu_feedback)
        // Sending with both fields empty shows a toast for each.
        click(R.id.btn_send)
        assertTrue(ShadowToast.showedToast(app.getString(R.string.lb_please_enter_email_address)))
        assertTrue(ShadowToast.showedToast(app.getString(R.string.lb_please_enter_feedback_comment)))

        // An address without @ gets the invalid-email toast.
        type(R.id.et_email, "ann.example.com")
        type(R.id.et_feedback, "Nice app")
        click(R.id.btn_send)
        assertEquals(app.getString(R.string.lb_please_enter_valid_email_address), ShadowToast.getTextOfLatestToast())

        type(R.id.et_email, "ann@example.com")
        click(R.id.btn_send)
        // Waits for the success popup, which appears only after the background call returns.
        idle { view(R.id.popup_main).visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.feedback_success_message), text(R.id.dialog_description))
        // single() fails unless exactly one post reached the server.
        val sent = server.received.single()
        // Checks the posted fields: the platform, the typed email, the app name, the message and
        // the logs value.
        assertEquals(listOf("Android", "ann@example.com", app.getString(R.string.app_name), "Nice app", "logs"),
            listOf(sent["os"], sent["email"], sent["appidentifier"], sent["message"], sent["logs"]))
    }

    @Test
    fun job19_feedbackShowsTheServersRefusalOrItsError() {
        click(R.id.menu_feedback)
        type(R.id.et_email, "ann@example.com")
        type(R.id.et_feedback, "Nice app")
        // Each pair sets how the server answers, then gives the toast expected: the refusal's own
        // text, or the generic error for a 500 status.
        for ((answer, shown) in listOf({ server.refuse = "Try again later" } to "Try again later",
                { server.status = 500 } to app.getString(R.string.lb_something_went_wrong))) {
            answer()
            // Cleared, so the wait sees only the toast from this send.
            ShadowToast.reset()
            click(R.id.btn_send)
            idle { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(shown, ShadowToast.getTextOfLatestToast())
        }
        // The success popup stays hidden, and nothing is recorded as received for either answer.
        assertEquals(View.GONE, view(R.id.popup_main).visibility)
        assertTrue(server.received.isEmpty())
    }
}
