/*
 * Shows the result of removing incomplete contacts: total, deleted and remaining counts as text,
 * plus two donut percentages, all read from the view model. onCreate preloads an interstitial and
 * registers a back callback that shows it and then navigates to the main screen. onViewCreated
 * logs the screen and the result counts to analytics, loads a banner, and attaches listeners to
 * the close, close-ad and download buttons.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.result

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.loadInterstitialAd
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.showInterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import app.ui.incomplete.result.DownloadClickListener
import app.ui.incomplete.result.HiltResultFragment
import app.ui.incomplete.result.InterstitialNavClickListener
import app.ui.incomplete.result.MainNavClickListener
import dagger.hilt.android.AndroidEntryPoint
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress
import timber.log.Timber

@AndroidEntryPoint
class ResultIncompleteContactFragment :
    HiltResultFragment(R.layout.fragment_result_incomplete_contact) {

    private val viewModel: ResultIncompleteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showInterstitialAd()

                try {
                    // Navigation throws IllegalArgumentException when the current destination has
                    // no such action; the exception is logged and the app does not crash.
                    findNavController().navigate(
                        R.id.action_resultIncompleteContactFragment_to_mainFragment
                    )
                } catch (e: IllegalArgumentException) {
                    Timber.e(e.message)
                }
            }
        }

        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        onBackPressedDispatcher.addCallback(
            this,
            backPressCallback
        )


        // Loaded in onCreate so an ad can be ready before the back callback tries to show it.
        loadInterstitialAd()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val activity = getActivity() as AppCompatActivity
        analytics = FirebaseAnalytics.getInstance(activity)
        createEventLog(analytics, "result_incomplete_cotacts_screen_")

        val adView: TMBannerAdView = requireView().findViewById(R.id.adView)


        adView.load(activity, TMBannerAdSizes.STANDARD, TMAdListener())

        val totalContacts = viewModel.totalContacts
        requireView().findViewById<TextView>(R.id.tv_all_contacts).text = totalContacts.toString()
        val deletedContacts = viewModel.deletedContacts
        requireView().findViewById<AppCompatTextView>(R.id.tv_deleted_contacts).text = deletedContacts.toString()
        // remainingContacts is kept as a String for the text view and the analytics bundle, then
        // parsed back to Float for the donut.
        val remainingContacts = (totalContacts - deletedContacts).toString()
        requireView().findViewById<AppCompatTextView>(R.id.tv_remaining_contacts).text = remainingContacts
        // Example: a total of 200 and 50 deleted give 150 remaining, so the donuts read 150f / 200
        // * 100 = 75 and 50f / 200f * 100 = 25; a total of 0 with 0 deleted makes both NaN.
        requireView().findViewById<DonutProgress>(R.id.dp_reamining_contacts).progress =
            remainingContacts.toFloat() / totalContacts * 100f
        requireView().findViewById<DonutProgress>(R.id.dp_deleted_contacts).progress =
            deletedContacts.toFloat() / totalContacts.toFloat() * 100f
        val bundle: Bundle = Bundle()


        // These parameter names and values make up the result_data analytics event logged below;
        // renaming a key changes what analytics records.
        bundle.putString("total_contacts", totalContacts.toString())
        bundle.putString("deleted_contacts", deletedContacts.toString())
        bundle.putString("remainig_contacts", remainingContacts)




        bundle.putString("screen_title", "Final Result - Incomplete Contacts")
        // analytics is assigned a few lines above, so this safe call does log the event.
        analytics?.logEvent("result_data", bundle)

        // Each of the three buttons gets a listener built with this fragment; the system back key
        // is handled separately by the callback from onCreate.
        requireView().findViewById<Button>(R.id.btn_close).setOnClickListener(
            InterstitialNavClickListener(
                this
            )
        )
        requireView().findViewById<AppCompatImageButton>(R.id.btnCloseAd).setOnClickListener(
            MainNavClickListener(
                this
            )
        )

        requireView().findViewById<AppCompatButton>(R.id.btnDownloadNow).setOnClickListener(
            DownloadClickListener(
                fragment = this
            )

        )


    }

    /**
     * Set in onViewCreated and null before that.
     */
    var analytics: FirebaseAnalytics? = null


    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
