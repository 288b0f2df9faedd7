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
import app.cleaner.duplicate.delete.contacts.remover.optimizer.ui.merge.analyzing.BaseMergeFragment
import app.cleaner.duplicate.delete.contacts.remover.optimizer.ui.merge.analyzing.ProgressRunnable
import app.cleaner.duplicate.delete.contacts.remover.optimizer.ui.merge.analyzing.CancelClickListener
import timber.log.Timber
import java.util.ArrayList

class AnalyzingMergeContactsFragment : BaseMergeFragment() {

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
     * This is scoped to the activity's ViewModelStore, so allContacts and done are shared with the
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

    override fun onResume() {
        super.onResume()

        lifecycleScope.launchWhenStarted {
            // A null allContacts means nothing has been fetched yet, so this moves to the fetching
            // screen. Otherwise the progress restarts only while done is still false.
            if (viewModel.allContacts.value == null) {
                findNavController().navigate(R.id.fetchingMergeContacts)
            } else if (!viewModel.done) {
                // handler is set in onViewCreated, which runs before onResume, so the post happens
                // here; the null-safe call skips it if handler is still null.
                handler?.post(progressRunnable)
            }
        }
    }

    protected val progressRunnable: Runnable = ProgressRunnable(this)

    protected val delayMillis: Long = 1000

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
        analytics.createEventLog("analyzing_ralrivia_screen_")

        // This is created here so that the onResume code, which runs after onViewCreated, has a
        // handler to post to.
        handler = Handler()

        // The listener gets this fragment so it can act on the fragment when the user cancels.
        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener(
            CancelClickListener(
                this
            )
        )
    }
}
