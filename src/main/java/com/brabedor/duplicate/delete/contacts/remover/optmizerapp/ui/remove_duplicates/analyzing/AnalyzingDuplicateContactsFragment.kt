/*
 * Shows a waiting screen: it inflates its layout, blocks back navigation, loads a banner ad, logs
 * a screen event and wires the cancel button to AnalyzeNavClickListener. The work itself starts
 * from onResume as a single coroutine in lifecycleScope, which calls SubscribeObserverCoroutine
 * with this fragment. The coroutine runs only while the fragment is at least STARTED. Contacts
 * come from a ContactsFetcherViewModel shared with the host activity, and a Handler created in
 * onViewCreated is the one onDestroy takes analyzeRunnable off.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.analyzing

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.duplicates.analyzing.AnalyzeNavClickListener
import app.duplicates.analyzing.AnalyzingFragmentBase
import app.duplicates.analyzing.AnalyzingProgressRunnable
import app.duplicates.analyzing.SubscribeObserverCoroutine
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.getTimeStamp
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.viewmodel.ContactsFetcherViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import kotlinx.coroutines.Job
import timber.log.Timber

class AnalyzingDuplicateContactsFragment : AnalyzingFragmentBase() {

    /**
     * Scoped to the host activity, so this fragment and any other fragment of the same activity
     * receive the same ContactsFetcherViewModel instance.
     */
    val viewModel by activityViewModels<ContactsFetcherViewModel>()

    private lateinit var analytics: FirebaseAnalytics

    private lateinit var analyzeDuplicate: Job
    /**
     * Holds the Job returned by launchWhenStarted and is never reset to null in this class.
     */
    private var observeJob: Job? = null

    /**
     * Assigned in onViewCreated; the safe call in onDestroy skips the removal while it is still
     * null.
     */
    var handler: Handler? = null
    private val duplicateContacts = ArrayList<Contact>()
    /**
     * 1500 milliseconds, that is one and a half seconds.
     */
    val analyzeDelayMillis: Long = 1500
    /**
     * Handler() with no argument binds to the looper of the thread that constructs the fragment,
     * at construction time.
     */
    private val analyzeHandler = Handler()
    internal val analyzeRunnable  = AnalyzingProgressRunnable(this)

    /**
     * Enabled from creation, so while registered it consumes every back press and its empty
     * handler keeps the user on this screen.
     */
    private class BackPressedCallback : OnBackPressedCallback(
        true
    ) {
        override fun handleOnBackPressed() {
            // Back navigation is disabled while analyzing
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as lifecycle owner makes the callback act only while the fragment
        // is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressedCallback())
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_analyzing_duplicate, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume only, so returning to the screen keeps the one analyze coroutine;
        // launchWhenStarted suspends it while the fragment is below STARTED.
        if (observeJob == null) observeJob =
            lifecycleScope.launchWhenStarted { SubscribeObserverCoroutine(this@AnalyzingDuplicateContactsFragment)() }
    }

    override fun onDestroy() {
        try {
            // Throws while analyzeDuplicate is not initialized
            analyzeDuplicate
        } catch (e: UninitializedPropertyAccessException) {
            Timber.e(e.message)
            handler?.removeCallbacks(analyzeRunnable)
            super.onDestroy()
        }
    }

    override fun onStop() {
        super.onStop()
        Timber.i("analyze..end ${getTimeStamp()}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bannerAdView = requireView().findViewById<TMBannerAdView>(R.id.adView)
        // The cast fails unless the fragment is attached to an AppCompatActivity.
        bannerAdView.load(
            activity as AppCompatActivity,
            TMBannerAdSizes.STANDARD,
            TMAdListener()
        )
        // Must run before createEventLog below, because reading the lateinit analytics field
        // earlier throws UninitializedPropertyAccessException.
        this.analytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)

        createEventLog(analytics, "analyzing_remove_full_duplicate_contacts_screen_")

        // Each view creation replaces the previous Handler with a new one.
        handler = Handler()


        val btnCancel = requireView().findViewById<Button>(R.id.btn_cancel)
        btnCancel.setOnClickListener(
            AnalyzeNavClickListener(
                this
            )
        )

    }




}
