/*
 * Deletes the manually selected contacts while showing a processing screen. onActivityCreated
 * reads the saved list, records the device contact count, initializes the ProcessingStatus
 * counter, cuts the list into five slices and passes each to startDeletion, which runs a
 * ContactDeleteLoop on a background thread and keeps its Future. onDestroy cancels those futures,
 * removes the pending ResultNavigationRunnable and clears isRunning. onResume reposts that
 * runnable while isRunning is set. The back callback added in onCreate has an empty body, so back
 * presses are swallowed on this screen.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.processing

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import app.cleanup.delete.ContactDeleteLoop
import app.cleanup.delete.MainNavigationClickListener
import app.cleanup.delete.ProcessingElvaTiaHiltFragment
import app.cleanup.delete.ResultNavigationRunnable
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import app.contacts.data.AccountSourceLoader
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.ProcessingStatus
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future

class ProcessingElvaTiaFragment :
    ProcessingElvaTiaHiltFragment() {

    val viewModel: ProcessingElvaTiaViewModel by viewModels()
    var handler: Handler? = null
    var progress: Float = 0f
    var isRunning: Boolean = false
    lateinit var counter: AccountSourceLoader
    var initialCount: Int = 0
    var contactCount: Int = 0
    val resumeDelay: Long = 1500
    /**
     * The scope runs on the main thread under this job, so the launch in onActivityCreated and its
     * five asyncs execute there one after another.
     */
    var job: Job = Job()
    var scope = CoroutineScope(Dispatchers.Main + job)
    val progressRunnable = ResultNavigationRunnable(this)

    private lateinit var firebaseAnalytics: FirebaseAnalytics


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)
        createEventLog(
            firebaseAnalytics,
            "processing_manual_cleanup_contacts_screen_"
        )
        handler = Handler()
        // manualAllContacts is read twice, so contactCount comes from a separate read of the
        // list.
        val contactList =
            viewModel.repository.appSharedPreferences.manualAllContacts
        counter = AccountSourceLoader(activity as AppCompatActivity)
        // initialCount holds the device contact count before deletion starts; the !! throws if the
        // loader returns null.
        initialCount = counter.getContactCount()!!
        contactCount = viewModel.repository.appSharedPreferences.manualAllContacts.size
        ProcessingStatus.getInstance().initializeCounter()
        // Splits the list into five slices of range items, with the remainder mod added to the
        // last: for 12 contacts range is 2 and mod is 2, giving [0,2), [2,4), [4,6), [6,8) and
        // [8,12); with fewer than 5 contacts range is 0, the first four slices are empty and the
        // fifth takes them all.
        val range = contactList.size / 5
        val mod = contactList.size % 5
        // Each async only schedules a slice through startDeletion and returns Unit, so the awaits
        // below complete once all five tasks are queued, not when their deletions finish.
        scope.launch {
            // call the deletion activity.
            val thred1 = async {
                return@async startDeletion(
                    this@ProcessingElvaTiaFragment,
                    contactList.subList(0, range)
                )
            }
            val thred2 = async {
                return@async startDeletion(
                    this@ProcessingElvaTiaFragment,
                    contactList.subList(range, range * 2)
                )
            }
            val thred3 = async {
                return@async startDeletion(
                    this@ProcessingElvaTiaFragment,
                    contactList.subList(range * 2, range * 3)
                )
            }
            val thred4 = async {
                return@async startDeletion(
                    this@ProcessingElvaTiaFragment,
                    contactList.subList(range * 3, range * 4)
                )
            }
            val thred5 = async {
                return@async startDeletion(
                    this@ProcessingElvaTiaFragment,
                    contactList.subList(range * 4, range * 5 + mod)
                )
            }
            thred1.await()
            thred2.await()
            thred3.await()
            thred4.await()
            thred5.await()
        }

        requireView().findViewById<Button>(R.id.btn_cancel)
            .setOnClickListener(MainNavigationClickListener(this@ProcessingElvaTiaFragment))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This callback will only be called when this fragment is at least Started
        val callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
        }
        // The callback can be enabled or disabled here or in the lambda
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_processing_manual_cleanup, container, false)
    }

    /**
     * Overwritten by every startDeletion call, so after scheduling it holds only the last slice's
     * task; deleteProcesses keeps them all.
     */
    lateinit var deleteProcess: Future<Unit>
    /** Every slice's task, all of them cancelled at onDestroy. */
    val deleteProcesses = CopyOnWriteArrayList<Future<Unit>>()

    override fun onDestroy() {
        try {
            // Interrupts the task held in deleteProcess. An unset future is only logged.
            deleteProcess.cancel(true)
        } catch (e: UninitializedPropertyAccessException) {
            Timber.d(e.message)
        }
        // Cancelling with true interrupts any slice still running; a task that has already
        // finished is unaffected.
        deleteProcesses.forEach { it.cancel(true) }
        handler?.removeCallbacks(progressRunnable)
        isRunning = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        try {
            // The navigation runnable is reposted after resumeDelay (1500 ms) only while isRunning
            // is true; a null handler throws here, and that exception is only logged.
            if (isRunning) handler!!.postDelayed(progressRunnable, resumeDelay)
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    companion object {
        /**
         * Schedules one ContactDeleteLoop on an anko doAsync background thread and returns at
         * once, recording its Future both in deleteProcess and in deleteProcesses so onDestroy can
         * cancel it.
         */
        fun startDeletion(
            fragment: ProcessingElvaTiaFragment,
            contactSubList: List<Contact>
        ) {
            fragment.deleteProcess = fragment.doAsync(task = ContactDeleteLoop(contactSubList, fragment))
                .also { fragment.deleteProcesses.add(it) }
        }
    }
}
