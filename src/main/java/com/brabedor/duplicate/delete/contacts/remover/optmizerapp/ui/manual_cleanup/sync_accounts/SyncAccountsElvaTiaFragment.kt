/*
 * Shows the device's contact accounts as a three-column grid so the user can pick one to sync.
 * When the activity is ready, a banner ad loads and an analytics event is logged. Sources then
 * come from AccountSourceLoader, and SIM, phone, messaging and default-type entries are filtered
 * out. If nothing is left, a no-account popup with a mediated native ad appears in place of the
 * grid, and the ad result arrives later through onAdLoad or onError. Picking an account stores its
 * value in the preferences reached through the view model and moves to the analyzing screen;
 * system back is routed to the selection screen.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.sync_accounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.data.AccountSourceLoader
import app.ui.contactsync.adapter.AccountsAdapter
import app.ui.contactsync.adapter.BackClickListener
import app.ui.contactsync.adapter.BaseSyncFragment
import app.ui.contactsync.adapter.CancelClickListener
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.ContactSource
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq.MediatedNativeListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.Tapdaq
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAdImage
import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import timber.log.Timber

/**
 * Implements NativeAdCallback so that the MediatedNativeListener built with this fragment can
 * deliver the native ad result back here.
 */
class SyncAccountsElvaTiaFragment : BaseSyncFragment() ,

    MediatedNativeListener.NativeAdCallback{

    /**
     * Nullable because it is only created once the activity exists, in onActivityCreated.
     */
    private var accountSourceLoader: AccountSourceLoader? = null

    private val viewModel: SyncAccountElvaTiaViewModel by viewModels()
    /**
     * Holds every source the loader reports, then shrinks as each filter rule removes an entry.
     */
    private var accountSources: ArrayList<ContactSource> = ArrayList()

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_async_accounts_manual_cleanup, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<TMBannerAdView>(R.id.adView)
            .load(activity as AppCompatActivity, TMBannerAdSizes.STANDARD, TMAdListener())

        firebaseAnalytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)
        createEventLog(firebaseAnalytics, "select_option_sync_accounts_screen_")

        accountSourceLoader = AccountSourceLoader(activity as AppCompatActivity)
        // Each callback batch is appended to the list, so several calls add up rather than replace
        // one another.
        accountSourceLoader?.getDeviceContactSources { account ->
            Timber.d("account_source $account")
            accountSources.addAll(account)
        }

        // Each rule removes only the first matching entry: with two sources of type
        // "vnd.sec.contact.sim", one stays. Type checks here are exact matches, while the name
        // checks below ignore case.
        accountSources.find { it.type == "vnd.sec.contact.sim" }?.let {
            accountSources.remove(it)
        }
        accountSources.find { it.type == "vnd.sec.contact.sim2" }?.let {
            accountSources.remove(it)
        }
        accountSources.find { it.type == "vnd.sec.contact.phone" }?.let {
            accountSources.remove(it)
        }
        accountSources.find { it.name.equals("phone",true) }?.let {
            accountSources.remove(it)
        }
        accountSources.find { it.name.equals("sim1",true) }?.let {
            accountSources.remove(it)
        }
        accountSources.find { it.name.equals("sim2",true) }?.let {
            accountSources.remove(it)
        }
        // This is an exact, case-sensitive match on the display name.
        accountSources.find { it.publicName == "Skype" }?.let {
            accountSources.remove(it)
        }

        accountSources.find { it.type == "com.google.android.apps.tachyon" }?.let {
            accountSources.remove(it)
        }
        accountSources.find { it.type == "com.whatsapp" }?.let {
            accountSources.remove(it)
        }

        accountSources.find { it.type == "com.facebook.messenger" }?.let {
            accountSources.remove(it)
        }

        // This is a case-insensitive substring test on the type, so "com.linkedin.android" matches
        // as well as a type containing "LinkedIn".
        accountSources.find { it.type.contains("Linkedin", true) }?.let {
            accountSources.remove(it)
        }

        // The same substring test catches any type containing "default" in any letter case.
        accountSources.find { it.type.contains("default", true) }?.let {
            accountSources.remove(it)
        }

        // An empty list after filtering means there is nothing to sync, so the popup is shown
        // instead of the grid.
        if (accountSources.isEmpty()) {
            val tapdaq = Tapdaq.getInstance()
            // The listener wraps this fragment, so a loaded ad reaches onAdLoad and a failure
            // reaches onError.
            tapdaq.loadMediatedNativeAd(activity as AppCompatActivity, "default", MediatedNativeListener(this))

            // The blur, the ad container and the popup are made visible together, and the popup's
            // title, description and button text are then set from string resources.
            requireView().findViewById<View>(R.id.bg_blur).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.native_ad).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.popup_main).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.dialog_description).text = (activity as AppCompatActivity).getText(R.string.lb_you_havent_signed_in_to_any_accounts_Please_sign_in_first_to_sync_your_relevant_accounts)
            requireView().findViewById<TextView>(R.id.dialog_title).text = (activity as AppCompatActivity).getText(R.string.lb_no_account_found)
            requireView().findViewById<Button>(R.id.btn_cancel).text = (activity as AppCompatActivity).getText(R.string.lb_go_back)
            requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener(
                CancelClickListener(this))

        } else {
            Timber.d(accountSources.toString())

            val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_accounts)
            // The grid is three columns wide, so seven accounts fill two full rows and one cell of
            // a third.
            recyclerView.layoutManager = GridLayoutManager(activity, 3)
            recyclerView.adapter =
                AccountsAdapter(accountSources.toList(),activity as AppCompatActivity) {

                    // The value the adapter passes for the tapped account is stored before
                    // navigating.
                    viewModel.repository.appPreferencesHelper.syncAccountType = it

                    // navigate throws IllegalArgumentException when the action is not valid from
                    // the current destination, for example on a second tap after the first one
                    // already navigated. Catching it keeps the app from crashing.
                    try {
                        findNavController().navigate(
                            R.id.action_syncAccountsElvaTiaFragment_to_analyzingElvaTiaFragment
                        )
                    } catch (e: IllegalArgumentException) {
                        // ignored
                    }
                }


            requireView().findViewById<Button>(R.id.btn_back)
                .setOnClickListener(BackClickListener(this))

        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing true enables the callback from the start. Registering it with this fragment as
        // owner means it only applies while the fragment is at least started, and it is removed
        // when the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    // Back goes to the selection screen instead of popping the stack, and an
                    // invalid action is only logged as a warning.
                    findNavController().navigate(R.id.action_syncAccountsElvaTiaFragment_to_selectionElvaTiaFragment)
                }catch (e: IllegalArgumentException){
                    Timber.w(e.message)
                }
            }

        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

    }

    /**
     * Fills the native ad card from the ad's fields. requireView() throws if the ad arrives after
     * the fragment's view is gone.
     */
    override fun onAdLoad(ad: TDMediatedNativeAd) {
        requireView().findViewById<CardView>(R.id.ad_native).visibility = View.VISIBLE
        // Set ad headline
        requireView().findViewById<TextView>(R.id.ad_headline).text = ad.title
        // Set ad body
        requireView().findViewById<TextView>(R.id.ad_body).text = ad.body
        // Set ad store
        requireView().findViewById<TextView>(R.id.ad_store).text = ad.store
        // Set ad stars
        requireView().findViewById<RatingBar>(R.id.ad_stars).rating = ad.starRating.toFloat()
        // Set ad price
        requireView().findViewById<TextView>(R.id.ad_price).text = ad.price
        // Set ad button (Triggers the click)
        requireView().findViewById<Button>(R.id.ad_call_to_action).text = ad.callToAction
        // Set the advertiser label
        requireView().findViewById<TextView>(R.id.ad_advertiser).text = ad.advertiser

        // Register the view to enable click events
        ad.registerView(requireView().findViewById<Button>(R.id.ad_call_to_action))

        // Set the ad icon
        if (!ad.images.isNullOrEmpty()) {
            // Only the first image is used, cast to TDMediatedNativeAdImage to get its drawable.
            // With no images, the icon keeps whatever the layout gives it.
            requireView().findViewById<ImageView>(R.id.ad_icon)
                .setImageDrawable((ad.images[0] as TDMediatedNativeAdImage).drawable)
        }

        Timber.e("native..${ad.price}")
        // Notify the mediation network that the ad has been displayed
        ad.trackImpression(activity as AppCompatActivity)
    }

    /**
     * A failed load is only logged, so the popup stays visible without the ad card.
     */
    override fun onError(error: TMAdError) {
        Timber.e("native...${error}")
    }
}
