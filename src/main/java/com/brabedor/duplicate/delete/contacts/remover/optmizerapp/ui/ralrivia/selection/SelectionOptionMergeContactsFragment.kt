/*
 * Lets the user choose whether duplicates are merged by name, by phone number or by email, and
 * then hands that choice to the next step. Three shared boolean holders are created in
 * onActivityCreated and passed to each option listener and to MergeNextListener, so they all work
 * on one selection state. A system back press returns to the main screen. As a native ad callback,
 * the fragment fills the ad card when an ad arrives and only logs an error otherwise.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.selection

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
import androidx.navigation.fragment.findNavController
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq.MediatedNativeListener
import app.ui.merge.selection.EmailSelectListener
import app.ui.merge.selection.HiltFragmentBase
import app.ui.merge.selection.MergeByNumberListener
import app.ui.merge.selection.MergeNextListener
import app.ui.merge.selection.NameSelectListener
import app.ui.merge.selection.SelectionBackListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAdImage
import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import kotlin.jvm.internal.Ref

@AndroidEntryPoint
class SelectionOptionMergeContactsFragment : HiltFragmentBase(),
    MediatedNativeListener.NativeAdCallback {
    val viewModel: SelectionOptionMergeViewModel by viewModels()
    private var analytics: FirebaseAnalytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back skips any interstitial and goes straight to the main screen; a navigate failure
        // from an invalid current destination is only logged.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        findNavController().navigate(R.id.action_selectionOptionMergeContactsFragment_to_mainFragment)
                    } catch (e: IllegalArgumentException) {
                        Timber.e(e.message)
                    }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_selection_option_ralrivia, container, false)
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On this line activity is still the fragment property; the local val below shadows it
        // from then on.
        requireView().findViewById<TMBannerAdView>(R.id.adView).load(activity as AppCompatActivity, TMBannerAdSizes.STANDARD, TMAdListener())
        val activity = activity as AppCompatActivity
        analytics = FirebaseAnalytics.getInstance(activity)
        createEventLog(analytics, "select_option_ralrivia_screen_")
        // Only one merge option is selected at a time
        val isNameSelected = Ref.BooleanRef()
        val isNumberSelected = Ref.BooleanRef()
        val isEmailSelected = Ref.BooleanRef()
        // Each option listener selects its own flag and clears the other two (in the view model
        // too), then goes on to the analysis; a second tap only deselects it.
        requireView().findViewById<AppCompatButton>(R.id.btn_merge_name).setOnClickListener(
            NameSelectListener(isNameSelected, this, isNumberSelected, isEmailSelected))
        requireView().findViewById<AppCompatButton>(R.id.btn_merge_number).setOnClickListener(
            MergeByNumberListener(isNumberSelected, this, isNameSelected, isEmailSelected))
        requireView().findViewById<AppCompatButton>(R.id.btn_merge_email).setOnClickListener(
            EmailSelectListener(isEmailSelected, this, isNameSelected, isNumberSelected))
        // MergeNextListener receives the same three holders, so it reads whatever the option
        // listeners last set.
        requireView().findViewById<Button>(R.id.btn_next).setOnClickListener(
            MergeNextListener(isNameSelected, isNumberSelected, isEmailSelected, this))
        requireView().findViewById<Button>(R.id.btn_back).setOnClickListener(SelectionBackListener(this))
    }

    companion object {
        const val INITIAL_COUNT = 0
    }

    /**
     * Must be called while the view exists, since every lookup goes through requireView. The card
     * is made visible first and is then filled field by field from the ad.
     */
    override fun onAdLoad(ad: TDMediatedNativeAd?) {
        requireView().findViewById<CardView>(R.id.ad_native).visibility =
                View.VISIBLE
        (requireView().findViewById(R.id.ad_headline) as TextView).text = ad!!.title
        (requireView().findViewById(R.id.ad_body) as TextView).text = ad.body
        (requireView().findViewById(R.id.ad_store) as TextView).text = ad.store
        (requireView().findViewById(R.id.ad_stars) as RatingBar).rating = ad.starRating.toFloat()
        (requireView().findViewById(R.id.ad_price) as TextView).text = ad.price
        (requireView().findViewById(R.id.ad_call_to_action) as Button).text = ad.callToAction
        (requireView().findViewById(R.id.ad_advertiser) as TextView).text = ad.advertiser

        // Only the call-to-action button is registered as the ad's view.
        ad.registerView(requireView().findViewById(R.id.ad_call_to_action))
        // Only the first image is used, as the icon, and only when the list is neither null nor
        // empty; otherwise the icon keeps its layout default.
        if (!ad.images.isNullOrEmpty()) {

            (requireView().findViewById<View>(R.id.ad_icon) as ImageView)
                    .setImageDrawable((ad.images[0] as TDMediatedNativeAdImage).drawable)
        }

        val price = ad.price
        Timber.i("native..$price")
        // The impression is tracked once the card is filled.
        ad.trackImpression(activity as AppCompatActivity)
    }

    /**
     * On error the card is not touched, so it keeps whatever visibility the layout gives it.
     */
    override fun onError(error: TMAdError?) {
       Timber.e("native...$error")
    }
}
