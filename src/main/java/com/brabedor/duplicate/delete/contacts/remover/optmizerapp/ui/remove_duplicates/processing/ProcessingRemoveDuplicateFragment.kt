/*
 * Deletes the stored duplicate contacts in the background while back navigation is blocked, then
 * hands off through processRunnable. onActivityCreated logs the screen, loads a banner and records
 * the current contact count. It then starts either one DuplicateRemovalTask through
 * startProcessing or a partitioned deleteContactsAsync coroutine on uiScope. Started futures are
 * kept in processDuplicates, and handler, job and processRunnable tie the work to this fragment's
 * lifecycle. onResume reposts processRunnable after delayMillis when isFirstChecked is set, and
 * onDestroy cancels every future, the coroutine job and any pending post.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.processing

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import app.contacts.dedupe.processing.ProcessingFragmentHiltBase
import app.contacts.dedupe.processing.ProcessingCancelClickListener
import app.contacts.dedupe.processing.deleteContactsAsync
import app.contacts.dedupe.processing.DuplicateRemovalTask
import app.contacts.dedupe.processing.ProcessingResultNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import timber.log.Timber

class ProcessingRemoveDuplicateFragment : ProcessingFragmentHiltBase() {

    var handler: Handler? = null
    /**
     * Delay for the post made in onResume, 1.5 seconds.
     */
    val delayMillis = 1500L
    /**
     * onResume reads this to decide whether to repost processRunnable, and onDestroy resets it to
     * false.
     */
    var isFirstChecked = false

    var analytics: FirebaseAnalytics? = null
    var counter: AccountSourceLoader? = null
    lateinit var processDuplicate: Future<Unit>
    /** Every started task, all of them cancelled at onDestroy. */
    val processDuplicates = CopyOnWriteArrayList<Future<Unit>>()


    val viewModel by viewModels<ProcessingRemoveDuplicateViewModel>()

    /**
     * Stays 0 until onActivityCreated stores the contact count from AccountSourceLoader.
     */
    var initialCount = INITIAL_VALUE

    var progress = 0f

    var totalContacts = 0

    /**
     * Parent of uiScope, so cancelling it in onDestroy also cancels the partitioned deletion
     * coroutine.
     */
    val job = Job()
    val uiScope = CoroutineScope(Dispatchers.Main + job)
    val processRunnable = ProcessingResultNavigator(this)

    /**
     * Runs one DuplicateRemovalTask on a background thread. Each call overwrites processDuplicate
     * but also appends to processDuplicates, so onDestroy can still cancel earlier tasks.
     */
    fun startProcessing(contacts: List<Contact>) {
        processDuplicate =
            doAsync(
                task = DuplicateRemovalTask(
                    contacts = contacts,
                    fragment = this
                )
            )
            .also { processDuplicates.add(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        analytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)
        createEventLog(analytics, "processing_remove_full_duplicate_contacts_screen_")


        //Init Ads
        requireView().findViewById<TMBannerAdView>(R.id.adView).load(activity as AppCompatActivity, TMBannerAdSizes.STANDARD, TMAdListener())

        // Created on the main thread here, so its posts from onResume run on the main Looper.
        // onResume depends on this line having run first.
        handler = Handler()

        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener(
            ProcessingCancelClickListener(
                this
            )
        )



        val contacts = viewModel.repository.appSharedPreference.duplicateContacts

        counter = AccountSourceLoader(activity as AppCompatActivity)

        // Throws a NullPointerException if getContactCount() returns null; counter is assigned on the
        // line before, so it is never null here.
        initialCount = counter?.getContactCount()!!

        // Reads the stored list a second time instead of reusing contacts.size.
        totalContacts = viewModel.repository.appSharedPreference.duplicateContacts.size

        // Fewer than 30 contacts run as one background task, which posts processRunnable when its
        // last contact is done; larger lists are split into five partitions by a coroutine on the
        // main scope.
        if (contacts.size < 30) {
            startProcessing(contacts)
        } else {
            // Worked example: 47 contacts give a fifth-size of 9, passed as 9, 18, 27, 36 and 45,
            // with a remainder of 2.
            val partition5Contacts = contacts.size / 5
            val partitionCount = contacts.size % 5

            uiScope.launch {
                deleteContactsAsync(
                    contacts,
                    partition5Contacts,
                    partition5Contacts * 2,
                    partition5Contacts * 3,
                    partition5Contacts * 4,
                    partition5Contacts * 5,
                    partitionCount
                )
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so back presses are swallowed only
        // while it is started, and the callback is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressBlocker())
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_processing_remove_duplicate, container, false)
    }

    override fun onDestroy() {
        try {
            // processDuplicate holds the last task started; before the first one it throws
            // UninitializedPropertyAccessException, which is caught.
            processDuplicate.cancel(true)
        } catch (e: UninitializedPropertyAccessException) {
            Timber.e(e.message)
        }
        // cancel(true) interrupts tasks that are already running. Iterating the copy-on-write list
        // walks a snapshot, so adds made at the same time don't throw.
        processDuplicates.forEach { it.cancel(true) }
        job.cancel()
        // Drops a pending delayed post so processRunnable does not run after the fragment is gone.
        handler?.removeCallbacks(processRunnable)
        isFirstChecked = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Timber.i("isFirstChecked $isFirstChecked")
        try {
            if (isFirstChecked) {

                // handler!! throws if onActivityCreated has not set it yet. The catch below logs
                // that instead of crashing.
                handler!!.postDelayed(processRunnable, delayMillis)

            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private class BackPressBlocker : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Do nothing here - this blocks the back press
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
