/*
 * Deletes the incomplete contacts saved in shared preferences while the screen shows progress and
 * the back key is blocked. onActivityCreated logs the screen, loads a banner, and records the
 * device's contact count and the stored list's size. Lists of thirty or more contacts go to
 * deleteContactsAsync with five slice boundaries, inside a main-thread coroutine scope. Shorter
 * lists go to one ProcessingTask that doAsync runs in the background. The fragment passes itself
 * to ProcessingTask, ProgressPollTask and CancelClickListener, and keeps its handler, counts and
 * futures in public fields; onResume may repost the progress poll, and onDestroy cancels the
 * tasks, the poll and the scope.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.processing

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import app.contacts.data.AccountSourceLoader
import app.incomplete.contacts.coroutines.BaseProcessingFragment
import app.incomplete.contacts.coroutines.CancelClickListener
import app.incomplete.contacts.coroutines.ProcessingTask
import app.incomplete.contacts.coroutines.ProgressPollTask
import app.incomplete.contacts.coroutines.deleteContactsAsync
import dagger.hilt.android.AndroidEntryPoint
import android.widget.Button
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import org.jetbrains.anko.doAsync
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future

@AndroidEntryPoint
class ProcessingIncompleteContactsFragment : BaseProcessingFragment() {

    val viewModel: ProcessingIncompleteContactsViewModel by viewModels()

    val pollDelayMillis: Long = 1500L // Delay before the poll task runs
    /**
     * Parent of every coroutine launched in coroutineScope; once onDestroy cancels it, the scope
     * starts nothing new, because children of a cancelled Job are cancelled at once.
     */
    var parentJob: Job = Job()

    var coroutineScope = CoroutineScope(Dispatchers.Main + parentJob)

    /**
     * A single shared instance, so the Handler removes exactly the runnable that onResume posted.
     */
    val pollRunnable = ProgressPollTask(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = getActivity() as AppCompatActivity
        analytics = FirebaseAnalytics.getInstance(activity)
        createEventLog(analytics, "processing_incomplete_cotacts_screen_")


        val adView: TMBannerAdView = requireView().findViewById(R.id.adView)


        adView.load(activity, TMBannerAdSizes.STANDARD, TMAdListener())

        // A no-argument Handler binds to the calling thread's Looper; onActivityCreated runs on
        // the main thread, so posts run there.
        uiHandler = Handler()

        val contactList = viewModel.repository.appSharedPreferences.incompleteContacts


        limitChecker = AccountSourceLoader(activity)

        // Both values are force-unwrapped, so a null count from getContactCount() throws here
        // before any deletion starts.
        initialCount = limitChecker!!.getContactCount()!!


        // Reads the stored list a second time instead of reusing contactList, so totalCount reflects the
        // contacts at this moment.
        totalCount = viewModel.repository.appSharedPreferences.incompleteContacts.size


        if (contactList.size >= 30) {
            // Split the list into fifths; the remainder is passed separately
            val base = contactList.size / 5
            // Example: 47 contacts give base 9 and modbase 2, so the boundaries passed are 9, 18,
            // 27, 36 and 45; base * 5 + modbase always equals the list size.
            val modbase = contactList.size % 5


            // Runs on Dispatchers.Main, so any move off the main thread has to happen inside
            // deleteContactsAsync; this branch sets no Future, so processIncomplete stays unset
            // unless launchProcessing assigns it.
            coroutineScope.launch {
                deleteContactsAsync(
                    contactList,
                    base,
                    base * 2,
                    base * 3,
                    base * 4,
                    base * 5,
                    modbase
                )
            }


        } else {

            // doAsync runs the block on a background executor and returns its Future; this task is
            // kept only in processIncomplete, not in processIncompletes, and onDestroy cancels it
            // through that field.
            processIncomplete = doAsync {
                ProcessingTask(
                    contactList,
                    this@ProcessingIncompleteContactsFragment
                )(this)
            }
        }


        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener(
            CancelClickListener(
                this
            )
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the blocker is active only while
        // the fragment is started, and it is removed when the fragment is destroyed.
        val blockCallback = BackPressBlocker()
        requireActivity().onBackPressedDispatcher.addCallback(this, blockCallback)
    }

    /**
     * Enabled from construction; its empty handler consumes the back press, so the back key cannot
     * leave the screen while processing runs.
     */
    class BackPressBlocker : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_processing_incomplete_contacts, container, false)
    }


    override fun onDestroy() {
        // processIncomplete holds the last task started; before the first one reading it throws
        // and is logged.
        try {
            processIncomplete.cancel(true)
        } catch (e: UninitializedPropertyAccessException) {
            Timber.e(e.message)
        }
        uiHandler?.removeCallbacks(pollRunnable)
        // Stops every slice's task and the chunked deletion's coroutine along with this fragment.
        processIncompletes.forEach { it.cancel(true) }
        parentJob.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reschedule trigger
        try {
            // shouldRepost starts false, so the first resume posts nothing; once it is true, the
            // poll runs 1500 ms after each resume. uiHandler is set in onActivityCreated, which
            // precedes onResume.
            if (shouldRepost == true) {
                uiHandler!!.postDelayed(pollRunnable, pollDelayMillis)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    // static members
    companion object {
        const val DEFAULT_COUNT = 0
        /**
         * Starts a background ProcessingTask for the list, makes it the current processIncomplete
         * and also appends it to processIncompletes, so onDestroy still cancels it after a later
         * call replaces the field.
         */
        inline fun launchProcessing(
            fragment: ProcessingIncompleteContactsFragment,
            list: List<Contact>
        ) {
            fragment.processIncomplete = fragment.doAsync { ProcessingTask(list, fragment)(this) }
                .also { fragment.processIncompletes.add(it) }
        }
    }

    var uiHandler: Handler? = null
    /**
     * Device contact count taken from AccountSourceLoader when processing starts.
     */
    var initialCount: Int = 0
    var limitChecker: AccountSourceLoader? = null
    var analytics: FirebaseAnalytics? = null
    var shouldRepost = false
    var progressValue = 0f
    var totalCount: Int = 0
    lateinit var processIncomplete: Future<Unit>
    /** Every slice's task, all of them cancelled at onDestroy. */
    val processIncompletes = CopyOnWriteArrayList<Future<Unit>>()
}
