/*
 * Lets the user choose which contacts a manual cleanup covers, and records the choice in shared
 * preference flags that the result screen later reads. onCreate sets up analytics and back
 * navigation to mainFragment. onActivityCreated loads a banner, clears all three selection flags
 * and hands each button to a listener built with this fragment. As a native-ad callback, onAdLoad
 * fills the ad card, and startAnalysis marks local-contacts mode, records matching device accounts
 * and navigates to the analyzing screen.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.contacts.data.AccountSourceLoader
import app.elvatia.selection.SelectionAccountsPermissionClickListener
import app.elvatia.selection.SelectionAnalyzingClickListener
import app.elvatia.selection.SelectionLoadAndMainClickListener
import app.elvatia.selection.SelectionElvaTiaHiltFragment
import app.elvatia.selection.SelectionSyncAccountsClickListener
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq.MediatedNativeListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAdImage
import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class SelectionOptionElvaTiaFragment : SelectionElvaTiaHiltFragment(), MediatedNativeListener.NativeAdCallback {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set in onCreate and used by startAnalysis; selectionAnalytics, set later in
     * onActivityCreated, only logs the screen event.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null

    val viewModel: SelectionManualViewModel by viewModels()

    private lateinit var selectionAnalytics: FirebaseAnalytics

    /**
     * Load failures are only logged, and the native card keeps whatever visibility the layout
     * gives it.
     */
    override fun onError(error: TMAdError) {
        Timber.e("native..." + error)
    }

    /**
     * Gets a fresh loader on each startAnalysis call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contactSourceLoader: AccountSourceLoader

    /**
     * Requires the fragment's view to exist when the ad arrives, since requireView throws
     * IllegalStateException otherwise. The card is made visible first, then every text field, the
     * rating and the icon are filled from the ad.
     */
    override fun onAdLoad(ad: TDMediatedNativeAd) {

        requireView().findViewById<CardView>(R.id.ad_native).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.ad_headline).text = ad.title
        requireView().findViewById<TextView>(R.id.ad_body).text = ad.body
        requireView().findViewById<TextView>(R.id.ad_store).text = ad.store
        requireView().findViewById<RatingBar>(R.id.ad_stars).rating = ad.starRating.toFloat()
        requireView().findViewById<TextView>(R.id.ad_price).text = ad.price
        requireView().findViewById<Button>(R.id.ad_call_to_action).text = ad.callToAction
        requireView().findViewById<TextView>(R.id.ad_advertiser).text = ad.advertiser

        ad.mediaView

        // Only the call-to-action button is registered as the ad's view.
        ad.registerView(requireView().findViewById(R.id.ad_call_to_action))

        // The null-or-empty check guarantees that index 0 exists. The first image is cast to
        // TDMediatedNativeAdImage to get its drawable, so any other image type would throw
        // ClassCastException.
        if (!ad.images.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.ad_icon).setImageDrawable((ad.images?.get(0) as TDMediatedNativeAdImage).drawable)
        }

        Timber.i("native.." + ad.price)
        // The impression is tracked only after the card has been populated.
        ad.trackImpression(activity as AppCompatActivity)
    }

    /**
     * The activity is already attached by onCreate, so the analytics instance can be obtained
     * here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //--------------------------Firebase Analytics-------------------
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)
        // Unlike the result screen's handler, this one navigates straight to mainFragment without
        // calling showInterstitialAd first.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                try {
                    NavHostFragment.findNavController(this@SelectionOptionElvaTiaFragment)
                        .navigate(R.id.action_selectionElvaTiaFragment_to_mainFragment)
                } catch (e: IllegalArgumentException) {
                    Timber.e(e.message)
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_selection_manual_cleanup, container, false)
    }

    /**
     * Runs after onCreateView, so requireView() returns the inflated
     * fragment_selection_manual_cleanup layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //--------------------------Banner Ads---------------------
        requireView().findViewById<TMBannerAdView>(R.id.adView)
            .load(activity as AppCompatActivity, TMBannerAdSizes.STANDARD, TMAdListener())

        selectionAnalytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)
        createEventLog(selectionAnalytics, "select_option_manual_contacts_screen_")

        // All three flags are cleared each time this view is set up, so an earlier run's mode
        // cannot reach the result screen's when-branch until a new choice sets one.
        viewModel.repository.appPreferencesHelper.isAllContactsSelected = false
        viewModel.repository.appPreferencesHelper.isManualLocalContacts = false
        viewModel.repository.appPreferencesHelper.isManualSyncContact = false
        requireView().findViewById<AppCompatButton>(R.id.btn_all_contacts).setOnClickListener(SelectionAnalyzingClickListener(this))
        requireView().findViewById<AppCompatButton>(R.id.btn_local_contacts).setOnClickListener(SelectionAccountsPermissionClickListener(this))
        requireView().findViewById<AppCompatButton>(R.id.btn_sync_account).setOnClickListener(SelectionSyncAccountsClickListener(this))
        requireView().findViewById<Button>(R.id.btn_back).setOnClickListener(SelectionLoadAndMainClickListener(this))
    }

    /**
     * Setting isManualLocalContacts makes the result screen use numberOfSelectedContacts as its
     * total.
     */
    fun startAnalysis() {
        viewModel.repository.appPreferencesHelper.isManualLocalContacts = true

        // A new loader is built from the current activity on every call and replaces the previous
        // one.
        contactSourceLoader = AccountSourceLoader(activity as AppCompatActivity)
        // Navigation below is issued after this call returns, not from inside the callback.
        contactSourceLoader.getDeviceContactSources { accList ->
            for (acc in accList) {
                Timber.d(acc.toString())
                Timber.i("SelectionOptionElvaTiaFragment acc = $acc")

                //Local account - Phone contacts
                if (acc.name.equals("phone", ignoreCase = true) ||
                    acc.name.equals("phone", ignoreCase = true) ||
                    acc.type.equals("default", ignoreCase = true) ||
                    acc.type.equals("contacts", ignoreCase = true) ||
                    acc.type.equals("device", ignoreCase = true)
                ) {

                    val bundlePhoneConacts = Bundle()
                    bundlePhoneConacts.putString("phone", acc.name + " : " + acc.type)
                    bundlePhoneConacts.putString("phone_package", acc.type)

                    firebaseAnalytics?.logEvent("phone_package", bundlePhoneConacts)

                    // Each match overwrites syncAccountType, so when several accounts match, the
                    // last one in accList is kept.
                    viewModel.repository.appPreferencesHelper.syncAccountType = acc
                }
            }
        }
        // Navigation to the analyzing screen follows regardless of how many accounts matched; if
        // the action is unknown, the failure is only logged.
        try {
            NavHostFragment.findNavController(this@SelectionOptionElvaTiaFragment)
                .navigate(R.id.action_selectionElvaTiaFragment_to_analyzingElvaTiaFragment)
        } catch (e: IllegalArgumentException) {
            Timber.e(e.message)
        }
    }

}
