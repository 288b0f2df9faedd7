/*
 * Shows the outcome of a merge run. It reads the total and merged counts from MergeResultViewModel
 * and the current device contact count from AccountSourceLoader, then writes them into three text
 * views and two DonutProgress rings and logs them to Firebase Analytics. All view wiring happens
 * in onActivityCreated. The close button and the system back press both show an interstitial and
 * then navigate to the main screen, while the download button shows one and then hands the click
 * to MergeResultDownloadListener.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.result

import android.content.Intent
import android.net.Uri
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
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.loadInterstitialAd
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.showInterstitialAd
import app.contacts.data.AccountSourceLoader
import app.ui.ralrivia.result.listener.BaseMergeResultFragment
import app.ui.ralrivia.result.listener.MergeResultDownloadListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class MergeResultFragment : BaseMergeResultFragment() {

    /**
     * The counts it returns are read from the repository once, when the view model is built.
     */
    private val viewModel: MergeResultViewModel by viewModels()
    /**
     * Assigned in onActivityCreated before its first read; reading it earlier throws.
     */
    private lateinit var contactCounter: AccountSourceLoader
    private var analytics: FirebaseAnalytics? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Loading starts as the view is created, ahead of the close, back and download handlers
        // that call showInterstitialAd.
        loadInterstitialAd()
        return inflater.inflate(R.layout.fragment_merge_result, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity as AppCompatActivity
        analytics = FirebaseAnalytics.getInstance(activity)
        createEventLog(analytics, "result_ralrivia_screen_")

        requireView().findViewById<TMBannerAdView>(R.id.adView)
            .load(activity, TMBannerAdSizes.STANDARD, TMAdListener())
        // Every percentage below divides by this value; with a total of zero the float division
        // would yield NaN or Infinity, so the rings are then left empty.
        val totalCount = viewModel.getTotalContacts()
        contactCounter = AccountSourceLoader(activity)

        requireView().findViewById<TextView>(R.id.tv_all_contacts).text = totalCount.toString()

        Timber.d("lis..${viewModel.getMergedContacts()}")
        requireView().findViewById<AppCompatTextView>(R.id.tv_deleted_contacts).text =
            viewModel.getMergedContacts().toString()

        // Only sent to analytics; the remaining text view and ring use the live count from
        // contactCounter instead.
        val remainingCount = totalCount - viewModel.getMergedContacts()
        requireView().findViewById<AppCompatTextView>(R.id.tv_remaining_contacts).text =
            contactCounter.getContactCount().toString()

        // Example: a total of 200, 50 merged and 150 contacts now on the device give a deleted
        // ring of 50 / 200 × 100 = 25 and a remaining ring of 150 / 200 × 100 = 75.
        if (totalCount > 0) {
            requireView().findViewById<DonutProgress>(R.id.dp_reamining_contacts)
                .setProgress((contactCounter.getContactCount()?.toFloat()?.div(totalCount)?.times(100))!!)
            requireView().findViewById<DonutProgress>(R.id.dp_deleted_contacts)
                .setProgress((viewModel.getMergedContacts().toFloat().div(totalCount)).times(100))
        }

        // Each figure goes in as a string, matching the screen except that the remaining figure is
        // the computed difference.
        val bundle = Bundle()
        bundle.putString("total_contacts", totalCount.toString())
        bundle.putString("merged_contacts", viewModel.getMergedContacts().toString())
        bundle.putString("remainig_contacts", remainingCount.toString())
        bundle.putString("screen_title", "Final Result - Merge Contacts")
        analytics?.logEvent("result_data", bundle)
        requireView().findViewById<Button>(R.id.btn_close).setOnClickListener {
            try {
                showInterstitialAd()
                // navigate throws IllegalArgumentException when the action is not valid from the
                // current destination, for example on a second tap after the screen has already
                // left; the exception is only logged.
                findNavController().navigate(R.id.action_mergeResultFragment_to_mainFragment)
            } catch (e: IllegalArgumentException) {
                Timber.e(e.message)
            }
        }
        requireView().findViewById<AppCompatImageButton>(R.id.btnCloseAd).setOnClickListener {
            requireView().findViewById<CardView>(R.id.adButton).visibility = View.GONE
        }

        requireView().findViewById<AppCompatButton>(R.id.btnDownloadNow)
            .setOnClickListener {
                // The interstitial is requested before the download listener handles the same
                // click.
                showInterstitialAd()
                MergeResultDownloadListener(this).onClick(it)
            }
    }

    companion object {
        const val INITIAL_COUNT = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this fragment as lifecycle owner, the callback runs only while the fragment is
        // started and is removed on destroy. Unlike the close button, the ad call here sits
        // outside the try, so only navigation failures are caught.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showInterstitialAd()
                    try {
                        findNavController().navigate(R.id.action_mergeResultFragment_to_mainFragment)
                    } catch (e: IllegalArgumentException) {
                        Timber.e(e.message)
                    }
                }
            })
    }

}
