package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.analyzing

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.cleanup.analyzing.AnalyzingBackClickListener
import app.cleanup.analyzing.AnalyzingObserverCoroutine
import app.cleanup.analyzing.ElvaTiaNavigator
import app.cleanup.analyzing.HiltAnalyzingFragmentBase
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.viewmodel.ContactsFetcherViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import kotlinx.coroutines.Job
import timber.log.Timber
import java.util.concurrent.Future

class AnalyzingElvaTiaFragment :
    HiltAnalyzingFragmentBase(R.layout.fragment_analyzing_manual_cleanup) {
    val viewModel: ContactsFetcherViewModel by activityViewModels()
    val analyzeDelay: Long = 1000
    var handler: Handler? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * The empty callback swallows back presses while this screen is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This callback will only be called when this fragment is at least Started
        val callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
        }
        // The callback can be enabled or disabled here or in the lambda
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)
        createEventLog(firebaseAnalytics, "analyzing_manual_cleanup_screen_")
        handler = Handler()
//        Load Banner Ads
        requireView().findViewById<TMBannerAdView>(R.id.adView)
            .load(activity as AppCompatActivity, TMBannerAdSizes.STANDARD, TMAdListener())
        requireView().findViewById<Button>(R.id.btn_cancel)
            .setOnClickListener(AnalyzingBackClickListener(this@AnalyzingElvaTiaFragment))
    }

    /**
     * Never assigned; onDestroy copes with it being unset.
     */
    lateinit var analyzeManual: Future<Unit>
    val updateRunnable = ElvaTiaNavigator(this)
    private var observeJob: Job? = null
    override fun onDestroy() {
        try {
            // Interrupts the analysis if it is still running. An unset future only gets logged.
            if (!analyzeManual.isCancelled) analyzeManual.cancel(true)
        } catch (e: UninitializedPropertyAccessException) {
            Timber.d(e.message)
        }
        // Drops any pending navigation so it cannot fire after the fragment is destroyed.
        handler?.removeCallbacks(updateRunnable)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Launched on the first resume only, so a return to this screen keeps the one observer.
        // launchWhenStarted suspends it while the fragment is below started.
        if (observeJob == null) observeJob =
            lifecycleScope.launchWhenStarted { AnalyzingObserverCoroutine(this@AnalyzingElvaTiaFragment)() }
    }
}
