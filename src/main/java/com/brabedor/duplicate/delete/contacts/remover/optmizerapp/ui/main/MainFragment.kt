/*
 * Runs the dashboard screen, which keeps contact access behind a consent panel and a READ_CONTACTS
 * request and then starts the contacts fetch. onViewCreated sets things up in a fixed order: ads
 * and analytics first, then a count and an optional fetch when permission is already held. After
 * that come the consent panel, any pending interstitial, the four action buttons, the side drawer
 * with its menu, and last a coroutine observer. Granting permission reuses
 * getContactsWithProgress, which saves contactCount to preferences before the activity-scoped
 * ViewModel fetches. Native ad callbacks fill the ad card, and onDestroyView releases the banner
 * and any open permission dialog.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.hasReadContactsPermission
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.loadInterstitialAd
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.makeLinks
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.showInterstitialAd
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq.BannerListener
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq.MediatedNativeListener
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.viewmodel.ContactsFetcherViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAdImage
import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.common.TMBannerAdSizes

import app.contacts.data.AccountSourceLoader

import app.ui.main.clicks.HiltMainFragmentBase
import app.ui.main.clicks.ButtonsEnableListener
import app.ui.main.clicks.ConsentAcceptListener
import app.ui.main.clicks.FaqClickListener
import app.ui.main.clicks.FeedbackClickListener
import app.ui.main.clicks.ElvaTiaClickListener
import app.ui.main.clicks.MergeContactsClickListener
import app.ui.main.clicks.DashboardClickListener
import app.ui.main.clicks.PrivacyClickListener
import app.ui.main.clicks.PrivacyPolicyClickListener
import app.ui.main.clicks.AnalyzeContactsClickListener
import app.ui.main.clicks.RemoveIncompleteClickListener
import app.ui.main.clicks.AppSettingsClickListener
import app.ui.main.clicks.TermsClickListener
import app.ui.main.clicks.TermsAndConditionsClickListener
import app.ui.main.clicks.SubscribeObserverCoroutine


import java.util.ArrayList
import timber.log.Timber
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder
import com.yarolegovich.slidingrootnav.SlidingRootNav
import com.yarolegovich.slidingrootnav.SlideGravity
import com.nabinbhandari.android.permissions.Permissions
import com.nabinbhandari.android.permissions.PermissionHandler

/**
 * Implements MediatedNativeListener.NativeAdCallback, so onAdLoad and onError below run on this
 * fragment.
 */
class MainFragment: HiltMainFragmentBase(R.layout.fragment_main), MediatedNativeListener.NativeAdCallback {

    /**
     * Scoped to the hosting activity, so the fetch started here is shared with any other fragment
     * of that activity using the same ViewModel.
     */
    val contactsViewModel: ContactsFetcherViewModel by activityViewModels()
    /**
     * The JvmName forces the getter to be getViewModel for Java callers, while the ViewModel
     * itself stays scoped to this fragment.
     */
    @get:JvmName("getViewModel")
    val mainViewModel: MainViewModel by viewModels()

    /**
     * Read only after a permission check; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContacts: AccountSourceLoader
    /**
     * Kept so onDestroyView can dismiss it; each denial replaces the reference with a new dialog.
     */
    private var permissionDialog: AlertDialog? = null
    /**
     * Null until the drawer is injected at the end of drawer setup, so the unlock call early in
     * onViewCreated does nothing on the first view creation.
     */
    @JvmField
    var leftDrawer: SlidingRootNav? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Stays -1 until a count is read, which happens only when READ_CONTACTS is held.
     */
    var contactCount = -1

    companion object {
        const val unusedValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so back finishes the whole activity
        // only while this fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )

        loadInterstitialAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadInterstitialAd()

        leftDrawer?.setMenuLocked(false)

        // Loaded on every view creation and paired with the destroy call in onDestroyView.
        requireView().findViewById<TMBannerAdView>(R.id.adView).load(activity as AppCompatActivity, TMBannerAdSizes.STANDARD, BannerListener())

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)
        createEventLog(firebaseAnalytics, "dashboard_screen_")

        val contactsFlags = mutableListOf<Any>()

        if (hasReadContactsPermission()) {
            // The !! throws NullPointerException if the loader returns null instead of a count.
            contactCount = appContacts.getContactCount()!!
            // getContactsWithProgress clears isFetchContact, so this automatic fetch runs once
            // until something sets the flag again.
            if (mainViewModel.repository.preferences.isFetchContact) {
                getContactsWithProgress()
            }
        }

        // When isFirstOpen is false, the consent panel replaces the dashboard until
        // ConsentAcceptListener handles the continue button.
        if (!mainViewModel.repository.preferences.isFirstOpen) {
            requireView().findViewById<View>(R.id.lay_consent).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.m_dashboard).visibility = View.GONE

            requireView().findViewById<TextView>(R.id.tv_consent).text = (activity as AppCompatActivity).getString(R.string.lb_we_will_ask_your_permission_before_accessing_any_data_)
            // Each pair links a localized string to the listener that handles taps on it.
            requireView().findViewById<TextView>(R.id.tv_consent2).makeLinks(
                Pair(
                    (activity as AppCompatActivity).getString(R.string.menu_terms_conditions),
                    TermsClickListener(this)
                ),
                Pair((activity as AppCompatActivity).getString(R.string.menu_privacy_policy),
                    PrivacyClickListener(this)
                )
            )
            requireView().findViewById<Button>(R.id.btn_consent_continue).setOnClickListener(ConsentAcceptListener(this))

        }

        // The flag is cleared right after showing, so each time it is set only one interstitial
        // appears; onGranted sets it again.
        if (mainViewModel.repository.preferences.isShowInterstitial) {
            showInterstitialAd()

            mainViewModel.updateInterstitialFlag(false)
        }

        // Every listener receives the fragment itself and works through its public members.
        requireView().findViewById<AppCompatButton>(R.id.btn_remove_full_duplicate).setOnClickListener(AnalyzeContactsClickListener(this))

        requireView().findViewById<AppCompatButton>(R.id.btn_remove_incomplete).setOnClickListener(RemoveIncompleteClickListener(this))

        requireView().findViewById<AppCompatButton>(R.id.btn_ralrivia).setOnClickListener(MergeContactsClickListener(this))

        requireView().findViewById<AppCompatButton>(R.id.btn_manual_cleanup).setOnClickListener(ElvaTiaClickListener(this))

        // Side navigation drawer
        val drawerBuilder = SlidingRootNavBuilder(requireActivity())
        // With 0.6, the root content shrinks to 60 percent of its size while the menu is open.
        drawerBuilder.withRootViewScale(0.6f)
        drawerBuilder.withToolbarMenuToggle(requireView().findViewById<Toolbar>(R.id.toolbar))
        drawerBuilder.withMenuOpened(false)
        drawerBuilder.withGravity(SlideGravity.LEFT)
        val widthPixelOffset = resources.getDimensionPixelSize(R.dimen.x_80)
        // The drag distance comes from the x_80 dimension, already converted to pixels.
        drawerBuilder.withDragDistancePx(widthPixelOffset)
        drawerBuilder.withContentClickableWhenMenuOpened(true)
        drawerBuilder.withMenuLocked(false)
        drawerBuilder.withMenuLayout(R.layout.menu_left_drawer)
        // This overrides the true set above, so content clickability ends up false.
        drawerBuilder.withContentClickableWhenMenuOpened(false)
        // inject attaches the menu layout to the activity, which is why the menu items below are
        // looked up on the activity with safe calls rather than on the fragment view.
        leftDrawer = drawerBuilder.inject()

        activity?.findViewById<ImageView>(R.id.iv_nav_close)?.setOnClickListener(DashboardClickListener(this))
        activity?.findViewById<AppCompatButton>(R.id.menu_faq)?.setOnClickListener(FaqClickListener(this))
        activity?.findViewById<AppCompatButton>(R.id.menu_feedback)?.setOnClickListener(FeedbackClickListener(this))
        activity?.findViewById<AppCompatButton>(R.id.menu_privacy_policy)?.setOnClickListener(PrivacyPolicyClickListener(this))
        activity?.findViewById<AppCompatButton>(R.id.menu_terms_conditions)?.setOnClickListener(TermsAndConditionsClickListener(this))

        // Runs the observer once the lifecycle is at least CREATED; the block is suspended while
        // the lifecycle is below that state.
        lifecycleScope.launchWhenCreated {
            SubscribeObserverCoroutine.subscribeObserver(this@MainFragment)
        }
    }

    /**
     * Returns at once; inside the coroutine, counts are synced, then the flag is cleared and
     * contactCount saved, and only then does fetchContacts start.
     */
    fun getContactsWithProgress() {
        lifecycleScope.launchWhenCreated {
            mainViewModel.syncCounts()
            mainViewModel.repository.preferences.isFetchContact = false
            mainViewModel.repository.preferences.totalContactCount = contactCount
            contactsModel().fetchContacts()
        }

    }

    private fun contactsModel() = contactsViewModel

    fun requestContactsPermission() {
        // Any exception from the permission request is only logged and not rethrown, so a failure
        // leaves the screen as it was.
        try {
            Permissions.check(
                activity,
                Manifest.permission.READ_CONTACTS,
                null,
                object : PermissionHandler() {
                    // On denial, the positive button sends the user onward through
                    // AppSettingsClickListener; the dialog can be cancelled with back or an
                    // outside tap.
                    override fun onDenied(context: Context?, deniedPermissions: ArrayList<String>?) {
                        val builder = AlertDialog.Builder(activity)
                        builder.setMessage(getString(R.string.common_dialog_app_permission))
                        builder.setPositiveButton(
                            getString(R.string.common_settings),
                            AppSettingsClickListener(this@MainFragment)
                        )
                        permissionDialog = builder.create()
                        permissionDialog!!.setCancelable(true)
                        permissionDialog!!.show()
                    }

                    // Unlike the path in onViewCreated, this fetch ignores isFetchContact, then
                    // enables the buttons and arms the interstitial for the next view creation.
                    override fun onGranted() {
                        requireView().findViewById<View>(R.id.lay_consent).visibility = View.GONE

                        contactCount = appContacts.getContactCount()!!
                        getContactsWithProgress()
                        mainViewModel.setEnabled(true)
                        mainViewModel.updateInterstitialFlag(true)
                    }
                }
            )
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
        }
    }

    /**
     * The buttons are made unclickable rather than disabled, and the blur and popup cover them
     * until ButtonsEnableListener handles cancel.
     */
    fun showNoContactsState() {
        requireView().findViewById<AppCompatButton>(R.id.btn_remove_full_duplicate).isClickable = false
        requireView().findViewById<AppCompatButton>(R.id.btn_remove_incomplete).isClickable = false
        requireView().findViewById<AppCompatButton>(R.id.btn_ralrivia).isClickable = false
        requireView().findViewById<AppCompatButton>(R.id.btn_manual_cleanup).isClickable = false

        requireView().findViewById<View>(R.id.bg_blur).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.native_ad).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.popup_main).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.dialog_description).text = (activity as AppCompatActivity).getText(R.string.lb_add_contacts_to_your_phone_then_use_cleaner_app_to_organize)

        //Init preset sizes of text
        requireView().findViewById<TextView>(R.id.dialog_description).textSize = 14f
        // The title and description sizes are set in sp on every call, so they override whatever
        // the layout defines.
        requireView().findViewById<TextView>(R.id.dialog_title).textSize = 16f
        requireView().findViewById<TextView>(R.id.dialog_title).text = (activity as AppCompatActivity).getText(R.string.lb_no_contact_found)
        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener(ButtonsEnableListener(this))
    }

    /**
     * On failure only a log line is written; the native card is made visible only in onAdLoad.
     */
    override fun onError(error: TMAdError) {
        Timber.e("native..." + error)
    }

    /**
     * requireView throws IllegalStateException if this callback arrives after the view has been
     * destroyed.
     */
    override fun onAdLoad(ad: TDMediatedNativeAd) {
        requireView().findViewById<CardView>(R.id.ad_native).visibility = View.VISIBLE
        // set the view headline
        requireView().findViewById<TextView>(R.id.ad_headline).text = ad.title

        // set the view body
        requireView().findViewById<TextView>(R.id.ad_body).text = ad.body

        // set the view store
        requireView().findViewById<TextView>(R.id.ad_store).text = ad.store

        // set the view stars
        requireView().findViewById<RatingBar>(R.id.ad_stars).rating = ad.starRating.toFloat()

        // set the view price
        requireView().findViewById<TextView>(R.id.ad_price).text = ad.price

        // set the view call to action
        requireView().findViewById<Button>(R.id.ad_call_to_action).text = ad.callToAction

        // set the advertiser
        requireView().findViewById<TextView>(R.id.ad_advertiser).text = ad.advertiser

        // register calltoaction button
        ad.registerView(requireView().findViewById(R.id.ad_call_to_action))

        // set image view
        if (!ad.images.isNullOrEmpty()) {
            // Only the first image is used; the cast fails if the element is not a
            // TDMediatedNativeAdImage.
            requireView().findViewById<ImageView>(R.id.ad_icon).setImageDrawable((ad.images[0] as TDMediatedNativeAdImage).drawable)
        }

        // The impression is tracked only after every field is filled and the call-to-action view
        // is registered.
        Timber.i("native.." + ad.price)
        ad.trackImpression(activity as AppCompatActivity)
    }

    override fun onDestroyView() {
        // The banner is destroyed while the view still exists, before super clears it.
        view?.findViewById<TMBannerAdView>(R.id.adView)?.destroy(activity as AppCompatActivity)
        // Dismissing here keeps the dialog from outliving the view that created it.
        permissionDialog?.dismiss()
        super.onDestroyView()
    }

}
