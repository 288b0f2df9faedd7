/*
 * Hosts a contacts screen with delete, back and select-all controls, a banner, an interstitial and
 * a native ad, and a left sliding drawer menu. onViewCreated loads the ads and injects the drawer
 * into the activity, wiring its menu buttons. It then logs a screen event, starts observing
 * viewModel.allContacts through FullDuplicatesObserver and sets the control listeners. Those
 * listeners and the observer all receive this fragment; contacts, selectedContacts and
 * selectAllFlag are public and are not changed after creation by this class. Back press first
 * closes an open drawer, otherwise locks it and navigates to the main screen, while
 * showNativeADAndDialog covers the list with a popup whose cancel button decides where to go.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts

import android.app.AlertDialog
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
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import app.contacts.duplicates.ui.ContactsFragmentBase
import app.contacts.duplicates.ui.FaqClickListener
import app.contacts.duplicates.ui.FullDuplicatesObserver
import app.contacts.duplicates.ui.NavigateMainClickListener
import app.contacts.duplicates.ui.PrivacyPolicyClickListener
import app.contacts.duplicates.ui.RemoveContactsClickListener
import app.contacts.duplicates.ui.RemoveDuplicatesAdClickListener
import app.contacts.duplicates.ui.SelectAllClickListener
import app.contacts.duplicates.ui.ShowAdFeedbackClickListener
import app.contacts.duplicates.ui.ShowFullDuplicatesClickListener
import app.contacts.duplicates.ui.TermsClickListener
import app.ui.contactdialog.ContactListDialog
import app.ui.contactdialog.ContactsAdapter
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.getTimeStamp
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.loadInterstitialAd
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.viewSpecificContact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq.MediatedNativeListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAdImage
import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import com.yarolegovich.slidingrootnav.SlideGravity.LEFT
import timber.log.Timber
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder
import com.yarolegovich.slidingrootnav.SlidingRootNav

class RemoveFullDuplicatesFragment : ContactsFragmentBase(),
    ContactsAdapter.ItemClickListener, MediatedNativeListener.NativeAdCallback {

    /**
     * Null until onViewCreated injects the drawer; the back callback reads it.
     */
    var drawer: SlidingRootNav? = null
    var dialog: AlertDialog? = null
    /**
     * Scoped to this fragment rather than the activity, so it survives while the fragment does,
     * even when its view is recreated.
     */
    val viewModel by viewModels<RemoveFullDuplicatesViewModel>()
    internal var adHelper: ContactListDialog? = null
    private lateinit var analytics : FirebaseAnalytics
    var selectAllFlag = false
    var contacts = ArrayList<Contact>()  // List to store all loaded [Contact]
    var selectedContacts = ArrayList<Contact>() // List to store selected [Contact]
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Inner so it can reach drawer and findNavController; flag is the initial enabled state, and
     * onCreate passes true.
     */
    private inner class BackPressedCallback(flag: Boolean) : OnBackPressedCallback(
        flag
    ) {
        override fun handleOnBackPressed() {
            // Close the drawer if it is open, otherwise lock it and go back to the main screen
            val menuOpen = drawer?.let { !it.isMenuClosed() }
            if (menuOpen!!) {
                drawer?.closeMenu()
            } else {
                try {
                    // Locks the drawer menu before leaving, so it cannot be dragged open.
                    drawer.let {
                        it?.setMenuLocked(true)
                    }
                    // navigate throws IllegalArgumentException when the action is unknown from the
                    // current destination, for example once the current destination is no longer
                    // this fragment; that case is logged and otherwise ignored.
                    findNavController().navigate(R.id.action_removeFullDuplicatesFragment_to_mainFragment)

                } catch (e: IllegalArgumentException) {
                    Timber.e(e.message)
                }

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it intercepts back only while the
        // fragment is started and is removed on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(this,BackPressedCallback(true))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_remove_full_duplicates, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bannerAdView = requireView().findViewById<TMBannerAdView>(R.id.adView)
        bannerAdView.load(
                activity as AppCompatActivity,
                TMBannerAdSizes.STANDARD,
                TMAdListener()
        )

        loadInterstitialAd()

        // The drawer is injected into the activity's view hierarchy, which is why its menu views
        // below are found with activity?.findViewById and not requireView.
        val drawerBuilder = SlidingRootNavBuilder(activity)
        // 0.6f is passed to withRootViewScale; a fraction from 0 to 1 is expected here.
        drawerBuilder.withRootViewScale(0.6f)
        drawerBuilder.withToolbarMenuToggle(requireView().findViewById<Toolbar>(R.id.toolbar_dup))
        drawerBuilder.withMenuOpened(false)
        drawerBuilder.withGravity(LEFT)
        // The edge drag distance comes from the x_60 dimension, converted to whole pixels for the
        // current screen density.
        drawerBuilder.withDragDistancePx(resources.getDimensionPixelSize(R.dimen.x_60))
        // Content clickability is set to true and then overwritten to false before inject() builds the drawer, so only
        // false takes effect.
        drawerBuilder.withContentClickableWhenMenuOpened(true)
        drawerBuilder.withMenuLocked(false)
        drawerBuilder.withMenuLayout(R.layout.menu_left_drawer)
        drawerBuilder.withContentClickableWhenMenuOpened(false)
        // inject() builds and attaches the drawer with the options set above; the returned
        // SlidingRootNav is what the back callback closes and locks.
        drawer = drawerBuilder.inject()
        // Safe calls throughout, so a menu item missing from the injected layout simply gets no
        // listener.
        activity?.findViewById<ImageView>(R.id.iv_nav_close)
                ?.setOnClickListener(RemoveDuplicatesAdClickListener(this))
        activity?.findViewById<AppCompatButton>(R.id.menu_feedback)
                ?.setOnClickListener(ShowAdFeedbackClickListener(this))
        activity?.findViewById<AppCompatButton>(R.id.menu_faq)
                ?.setOnClickListener(FaqClickListener(this))
        activity?.findViewById<AppCompatButton>(R.id.menu_privacy_policy)
                ?.setOnClickListener(PrivacyPolicyClickListener(this))
        activity?.findViewById<AppCompatButton>(R.id.menu_terms_conditions)
                ?.setOnClickListener(TermsClickListener(this))

        // Assigned before createEventLog reads it; the field is lateinit and throws if read
        // earlier.
        this.analytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)

        createEventLog(analytics, "remove_full_duplicate_contacts_screen_")

        // The first load passes refresh as false to the observer.
        loadContacts(false)

        requireView().findViewById<AppCompatButton>(R.id.btn_delete)
            .setOnClickListener(RemoveContactsClickListener(this))

        requireView().findViewById<AppCompatButton>(R.id.btn_back)
            .setOnClickListener(NavigateMainClickListener(this))

        requireView().findViewById<AppCompatTextView>(R.id.lb_select_all)
            .setOnClickListener(SelectAllClickListener(this))
    }

    /**
     * Opens the tapped contact by passing its contactId, as a string, to viewSpecificContact.
     */
    override fun onItemClick(contact: Contact) {
        viewSpecificContact(activity as AppCompatActivity, contact.contactId.toString())
    }

    /**
     * Each call registers a new FullDuplicatesObserver tied to the view lifecycle, so earlier
     * observers stay registered until the view is destroyed; a new observer receives the current
     * list at once if one is already loaded and the view is started.
     */
    fun loadContacts(refresh: Boolean) {
        Timber.i("query start time ${getTimeStamp()}")

        viewModel.allContacts.observe(
            viewLifecycleOwner,
            FullDuplicatesObserver(
                this,
                refresh
            )
        )

    }




    /**
     * Copies the native ad's texts into the ad views, registers the call-to-action button with the
     * ad, sets the icon from the first image, then shows the card and reports the impression.
     */
    override fun onAdLoad(ad: TDMediatedNativeAd) {
        requireView().findViewById<TextView>(R.id.ad_headline)
            .text = ad.getTitle()
        requireView().findViewById<TextView>(R.id.ad_body)
            .text = ad.getBody()
        requireView().findViewById<TextView>(R.id.ad_store)
            .text = ad.getStore()
        // The star rating fills the stars in half steps, so 4.7 shows as 4.5.
        requireView().findViewById<RatingBar>(R.id.ad_stars)
            .rating = ad.getStarRating().toFloat()
        requireView().findViewById<TextView>(R.id.ad_price)
            .text = ad.getPrice()
        requireView().findViewById<Button>(R.id.ad_call_to_action)
            .text = ad.getCallToAction()
        requireView().findViewById<TextView>(R.id.ad_advertiser)
            .text = ad.getAdvertiser()

        ad.registerView(requireView().findViewById(R.id.ad_call_to_action))


        // A null or empty image list leaves the icon unset.
        if (!ad.getImages().isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.ad_icon)
                .setImageDrawable((ad.getImages().get(0) as TDMediatedNativeAdImage).getDrawable())
        }

        // The card is shown only after all of its fields are filled, so it does not appear half
        // populated.
        requireView().findViewById<CardView>(R.id.ad_native)
            .visibility = View.VISIBLE

        Timber.i("native..${ad.getPrice()}")
        // The impression is reported only after the card has been made visible.
        ad.trackImpression(activity as AppCompatActivity)
    }

    override fun onError(error: TMAdError) {
        // Only logs; ad_native keeps the visibility the layout gave it, since onAdLoad is the only
        // place here that shows it.
        Timber.e("native...$error")
    }

    /**
     * Shows the blurred overlay, native ad and popup; the delete, back and select-all controls are
     * made unclickable so they cannot be used under the popup. navigateToMain goes to ShowFullDuplicatesClickListener to
     * choose what cancel does.
     */
    fun showNativeADAndDialog(
            cancelText: String,
            title: String,
            description: String,
            navigateToMain: Boolean
    ) {
        requireView().findViewById<AppCompatButton>(R.id.btn_delete)
            .isClickable = false
        requireView().findViewById<AppCompatButton>(R.id.btn_back)
            .isClickable = false
        requireView().findViewById<AppCompatTextView>(R.id.lb_select_all)
            .isClickable = false
        requireView().findViewById<View>(R.id.bg_blur_duplicate)
            .visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.native_ad)
            .visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.popup_main)
            .visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.dialog_description)
            .text = description
        requireView().findViewById<TextView>(R.id.dialog_title)
            .text = title
        requireView().findViewById<Button>(R.id.btn_cancel)
            .text = cancelText
        // setOnClickListener replaces any earlier listener, so the navigateToMain of the latest
        // call is the one that applies.
        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener(ShowFullDuplicatesClickListener(this, navigateToMain))
    }
}
