package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.analyzing

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.viewmodel.ContactsFetcherViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import kotlinx.coroutines.Job
import app.ui.mergecontacts.analyzing.MergeAnalyzingBaseFragment
import app.ui.mergecontacts.analyzing.DelayedNavigateRunnable
import app.ui.mergecontacts.analyzing.AnalyzeMergeClickListener
import app.ui.mergecontacts.analyzing.AnalyzeSubscribeCoroutine
import timber.log.Timber
import java.util.ArrayList

class AnalyzingMergeContactsFragment : MergeAnalyzingBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_analyzing_ralrivia, container, false)
    }

    lateinit var analytics: FirebaseAnalytics;
    /**
     * This is scoped to the activity's ViewModelStore, so contactsFlow and isContactsLoaded are shared with the
     * other screens of that activity and outlive this fragment.
     */
    val viewModel by createViewModelLazy(
        ContactsFetcherViewModel::class,
        { requireActivity().viewModelStore }) { requireActivity().defaultViewModelProviderFactory }

    // Never assigned in this class, so reading it in onDestroy always throws
    lateinit var analyzeMerge: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An enabled callback with an empty body swallows Back, so the user cannot leave this
        // screen with Back while it is showing; the cancel button is the exit.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

    }

    var handler: Handler? = null
    /** The collector that the first onResume starts; later resumes keep it instead of adding one. */
    private var observeJob: Job? = null

    override fun onResume() {
        super.onResume()

        if (observeJob == null) observeJob =
            lifecycleScope.launchWhenStarted {
                // Collects the fetched phone book: Loading moves the ring, Success stores the contacts
                // (once) and posts progressRunnable, which opens the merge list after delayMillis.
                AnalyzeSubscribeCoroutine(this@AnalyzingMergeContactsFragment).subscribe()
            }
    }

    val progressRunnable: Runnable = DelayedNavigateRunnable(this)

    val delayMillis: Long = 1000

    private val uiHandler = Handler()

    private var mComment: ArrayList<String> = ArrayList()

    override fun onDestroy() {
        // Removing pending callbacks keeps progressRunnable from running after the fragment is
        // destroyed.
        handler?.removeCallbacks(progressRunnable)
        try {
            if (analyzeMerge.progress == 100)
                analyzeMerge.visibility = View.GONE
        } catch (e: UninitializedPropertyAccessException) {
            Timber.e(e.message)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TMBannerAdView>(R.id.adView)
            .load(activity as AppCompatActivity, TMBannerAdSizes.STANDARD, TMAdListener())

        analytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)
        createEventLog(analytics, "analyzing_ralrivia_screen_")

        // This is created here so that the onResume code, which runs after onViewCreated, has a
        // handler to post to.
        handler = Handler()

        // The listener gets this fragment so it can act on the fragment when the user cancels.
        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener(
            AnalyzeMergeClickListener(
                this
            )
        )
    }

    companion object {
        const val defaultValue = 0
    }
}
