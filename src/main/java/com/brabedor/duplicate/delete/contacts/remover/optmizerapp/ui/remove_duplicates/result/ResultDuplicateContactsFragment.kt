/*
 * Shows the outcome of duplicate removal: total, deleted and remaining counts, as text and as two
 * donut percentages, all read from the view model. onActivityCreated also loads a banner and a
 * rewarded video, logs a result_data analytics event with the same numbers, and wires the close,
 * close-ad and download buttons to their listeners. onCreateView requests an interstitial, and the
 * back-press callback shows it before navigating to the main screen.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.loadInterstitialAd
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.showInterstitialAd
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq.VideoListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.Tapdaq
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import app.ui.duplicates.result.ResultFragmentHiltBase
import app.ui.duplicates.result.ResultNavigateClickListener
import app.ui.duplicates.result.ResultAdClickListener
import app.ui.duplicates.result.DownloadAppClickListener
import timber.log.Timber

class ResultDuplicateContactsFragment : ResultFragmentHiltBase() {

    var analytics: FirebaseAnalytics? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        analytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)
        createEventLog(analytics, "result_full_duplicate_contacts_screen_")

        //Init Banner Ad
        requireView().findViewById<TMBannerAdView>(R.id.adView).load(activity as AppCompatActivity, TMBannerAdSizes.STANDARD, TMAdListener())

        //Init Reward Video
        Tapdaq.getInstance().loadRewardedVideo((activity as AppCompatActivity), (VideoListener()))

        // Read once into a local so the text, the remaining count and both percentages use the
        // same value.
        val totalContacts = viewModel.totalContacts
        requireView().findViewById<TextView>(R.id.tv_all_contacts).text = totalContacts.toString()
        requireView().findViewById<AppCompatTextView>(R.id.tv_deleted_contacts).text = viewModel.deletedContacts.toString()
        val remainingContacts = (totalContacts - viewModel.deletedContacts).toString()
        requireView().findViewById<AppCompatTextView>(R.id.tv_remaining_contacts).text = remainingContacts
        // Float division avoids integer truncation: 200 total and 20 deleted give remaining "180",
        // and 180f / 200 * 100 = 90. A total of 0 yields NaN or Infinity rather than an exception.
        requireView().findViewById<DonutProgress>(R.id.dp_reamining_contacts).setProgress(remainingContacts.toFloat() / totalContacts * 100f)
        requireView().findViewById<DonutProgress>(R.id.dp_deleted_contacts).setProgress(viewModel.deletedContacts.toFloat() / totalContacts * 100f)

        // Bundle values are put as strings, so the event carries the counts as text.
        val params = Bundle()
        params.putString("total_contacts", totalContacts.toString())
        params.putString("deleted_contacts", viewModel.deletedContacts.toString())
        params.putString("remainig_contacts", remainingContacts.toString())
        params.putString("screen_title", "Final Result - Full Duplicates")
        analytics?.logEvent("result_data", params)

        requireView().findViewById<Button>(R.id.btn_close).setOnClickListener(ResultAdClickListener(
                this
        ))

        requireView().findViewById<AppCompatImageButton>(R.id.btnCloseAd).setOnClickListener(ResultNavigateClickListener(this))

        requireView().findViewById<AppCompatButton>(R.id.btnDownloadNow).setOnClickListener(DownloadAppClickListener(
                fragment = this
        ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the default back action: it shows the interstitial first and then navigates to
        // the main screen.
        val callback = object : OnBackPressedCallback(true /* enabled by default */)  {
            override fun handleOnBackPressed() {
                showInterstitialAd()
                try {
                    // navigate throws IllegalArgumentException when the current destination has no
                    // such action, for example when it is no longer this result screen, and the
                    // error is logged.
                    findNavController().navigate(R.id.action_resultFragment_to_mainFragment)
                } catch (e: IllegalArgumentException) {
                    Timber.e(e.message)
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Runs each time the view is created, so an interstitial has already been requested before
        // any back press calls showInterstitialAd.
        loadInterstitialAd()
        return inflater.inflate(R.layout.fragment_result, container, false)
    }

    /**
     * Created lazily on first access, which happens in onActivityCreated after the view exists.
     */
    val viewModel by viewModels<ResultDuplicateContactsViewModel>()

    companion object {
        const val INITIAL_VALUE = 0
    }
}
