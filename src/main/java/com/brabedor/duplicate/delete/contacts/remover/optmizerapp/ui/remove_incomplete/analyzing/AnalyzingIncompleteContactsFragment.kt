/*
 * Shows a waiting screen while incomplete contacts are analyzed, and shares the activity-scoped
 * ContactsFetcherViewModel with other screens of the same activity. onCreate swallows back
 * presses, and onViewCreated loads the banner, logs a screen event, creates the handler and wires
 * the cancel button to AnalyzingClickListener. The first onResume starts one observeContacts
 * coroutine for the fragment's life. onDestroy takes analyzingRunnable off that handler, so the
 * runnable must be posted through the same handler field.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.analyzing

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.getTimeStamp
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.viewmodel.ContactsFetcherViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import app.ui.incomplete.analyzing.AnalyzingClickListener
import app.ui.incomplete.analyzing.AnalyzingRunnable
import app.ui.incomplete.analyzing.AnalyzingFragmentHiltBase
import app.ui.incomplete.analyzing.observeContacts
import kotlinx.coroutines.Job
import timber.log.Timber

class AnalyzingIncompleteContactsFragment : AnalyzingFragmentHiltBase() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Passing requireActivity() as the owner scopes the ViewModel to the activity, so it outlives
     * this fragment and is shared with other fragments of the activity.
     */
    val viewModel by viewModels<ContactsFetcherViewModel>(
        { requireActivity() },
        { requireActivity().defaultViewModelProviderFactory }
    )

    private val contactList = ArrayList<Contact>()
    /**
     * 1500 milliseconds, or 1.5 seconds, kept public so helper classes that take this fragment can
     * read it.
     */
    val delayMillis: Long = 1500
    private val mainHandler = Handler()
    /**
     * This is built once with the fragment, and it is the same instance onDestroy removes, so
     * posts must use this field.
     */
    val analyzingRunnable = AnalyzingRunnable(this)
    /**
     * Stays null until onViewCreated, so onDestroy's safe call does nothing if no view was ever
     * created.
     */
    var handler: Handler? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    // Never assigned, so any access in onDestroy ends in the catch branch
    private lateinit var analyzeManual: Job
    private var observeJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.i("analyzing start ${getTimeStamp()}")
        // An enabled callback with an empty body consumes every back press, so back does nothing
        // here; it is registered with this fragment as lifecycle owner, so it is dropped when the
        // fragment is destroyed.
        val onBackPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_analyzing_incomplete_contacts, container, false)
    }

    override fun onDestroy() {
        // analyzeManual is never assigned here, so cancel() throws and the catch removes
        // analyzingRunnable from handler. A Job assigned later would be cancelled, and the runnable
        // would no longer be removed.
        try {
            analyzeManual.cancel()
        } catch (e: UninitializedPropertyAccessException) {
            Timber.e(e.message)
            handler?.removeCallbacks(analyzingRunnable)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // launchWhenResumed suspends the block whenever the fragment leaves the resumed state.
        // observeJob keeps it to one block for the fragment's life, however often it resumes.
        if (observeJob == null) observeJob =
            lifecycleScope.launchWhenResumed {
                observeContacts(this@AnalyzingIncompleteContactsFragment)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TMBannerAdView>(R.id.adView)
            .load(activity as AppCompatActivity, TMBannerAdSizes.STANDARD, TMAdListener())

        firebaseAnalytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)
        createEventLog(
            firebaseAnalytics,
            "analyzing_remove_incomplete_cotacts_screen_"
        )

        // A new Handler is created each time the view is created, and onDestroy removes callbacks
        // only from this latest instance.
        handler = Handler()
        requireView().findViewById<Button>(R.id.btn_cancel)
            .setOnClickListener(AnalyzingClickListener(this))
    }
}
