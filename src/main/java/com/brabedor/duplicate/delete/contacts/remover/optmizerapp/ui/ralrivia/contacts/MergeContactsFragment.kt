/*
 * Shows the contact list with a sliding left menu, a banner ad, a native ad panel and an animated
 * two-slice pie chart. onViewCreated wires everything in order: it loads the banner, builds the
 * drawer, attaches click listeners to the menu and screen buttons, logs an analytics event, starts
 * observing contacts and loads an interstitial. Contact updates reach the screen through
 * ContactsListObserver, which observeContacts re-registers on the view lifecycle each time it is
 * called. showNativeADAndDialog and hideBlurAndEnableButtons form a pair: the first blocks the
 * screen buttons and shows the blur, ad and popup, and the second restores them. The back callback
 * closes the drawer if it is open, otherwise locks it and navigates away.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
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
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.loadInterstitialAd
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.viewSpecificContact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.screenResolution
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq.MediatedNativeListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.razerdp.widget.animatedpieview.AnimatedPieView
import com.razerdp.widget.animatedpieview.AnimatedPieViewConfig
import com.razerdp.widget.animatedpieview.data.SimplePieInfo
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAdImage
import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import com.yarolegovich.slidingrootnav.SlideGravity
import com.yarolegovich.slidingrootnav.SlidingRootNav
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder
import app.ui.contactdialog.ContactsAdapter
import app.ui.contactdialog.ContactListDialog
import app.ralrivia.ui.MainNavClickListener
import app.ralrivia.ui.MergeContactsFragmentBase
import app.ralrivia.ui.SelectionModeClickListener
import app.ralrivia.ui.InterstitialClickListener
import app.ralrivia.ui.ContactsListObserver
import app.ralrivia.ui.FaqClickListener
import app.ralrivia.ui.FeedbackClickListener
import app.ralrivia.ui.MergeClickListener
import app.ralrivia.ui.PrivacyPolicyClickListener
import app.ralrivia.ui.SelectAllClickListener
import app.ralrivia.ui.TermsClickListener
import timber.log.Timber
import java.util.ArrayList

/**
 * Acts as both the contact adapter's item-click listener and the native-ad callback, so contact
 * taps and ad results both arrive here; most button listeners are separate classes built with this
 * fragment.
 */
class MergeContactsFragment : MergeContactsFragmentBase(), ContactsAdapter.ItemClickListener,
    MediatedNativeListener.NativeAdCallback {

    /**
     * Scoped to this fragment: created on first access and kept across configuration changes until
     * the fragment is finally destroyed.
     */
    val viewModel by viewModels<MergeContactViewModel>()
    /**
     * Built in onViewCreated and read by the back callback, which expects it to be set before any
     * back press arrives.
     */
    @JvmField var drawer: SlidingRootNav? = null
    var adapter: ContactListDialog? = null
    var isAdLoaded = false
    var firebaseAnalytics: FirebaseAnalytics? = null
    var selectedContacts = ArrayList<Contact>()
    var dialog: AlertDialog? = null
    /** The name-mode groups that the contacts observer watches for the latest contacts list. */
    @JvmField var sameNames: LiveData<List<Contact>>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_ralrivia, container, false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the menu closed, a back press leaves this screen; with it open, the press only
        // closes the menu.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!(drawer?.isMenuOpened)!!) {
                    try {
                        // The menu is locked first so it can no longer be dragged or toggled open
                        // while the screen is left.
                        drawer?.setMenuLocked(true)
                        findNavController().navigate(R.id.action_mergeContactsFragment_to_selectionOptionMergeContactsFragment)
                    } catch (e: IllegalArgumentException) {
                        Timber.e(e.message)
                    }
                } else {
                    drawer?.closeMenu()
                }
            }
        }
        // Registered against this fragment, so the dispatcher only calls it while the fragment is
        // started and drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adView = requireView().findViewById<TMBannerAdView>(R.id.adView)
        // The banner is loaded in standard size with a plain TMAdListener, so its results are not
        // acted on in this file.
        adView.load(activity as AppCompatActivity, TMBannerAdSizes.STANDARD, TMAdListener())

        // inject() attaches the menu layout to the activity and wraps its content; the toggle uses
        // this view's toolbar, so the view must already exist. The content is scaled to 60% while
        // the menu is open.
        drawer = SlidingRootNavBuilder(activity)
            .withRootViewScale(0.6f)
            .withToolbarMenuToggle(getView()?.findViewById<Toolbar>(R.id.toolbar_dup))
            .withMenuOpened(false)
            .withGravity(SlideGravity.LEFT)
            .withDragDistancePx(resources.getDimensionPixelSize(R.dimen.x_60))
            .withContentClickableWhenMenuOpened(true)
            .withMenuLocked(false)
            .withMenuLayout(R.layout.menu_left_drawer)
            .withContentClickableWhenMenuOpened(false)
            .inject()

        // The menu views are looked up on the activity, not on this view, because inject() placed
        // the menu layout there; these lookups must come after the builder call.
        activity?.findViewById<ImageView>(R.id.iv_nav_close)
            ?.setOnClickListener(InterstitialClickListener(this))
        activity?.findViewById<AppCompatButton>(R.id.menu_feedback)
            ?.setOnClickListener(FeedbackClickListener(this))
        activity?.findViewById<AppCompatButton>(R.id.menu_faq)
            ?.setOnClickListener(FaqClickListener(this))
        activity?.findViewById<AppCompatButton>(R.id.menu_privacy_policy)
            ?.setOnClickListener(PrivacyPolicyClickListener(this))
        activity?.findViewById<AppCompatButton>(R.id.menu_terms_conditions)
            ?.setOnClickListener(TermsClickListener(this))

        // Kept in the field for later events; the screen event is logged once each time the view
        // is created.
        val analytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)
        firebaseAnalytics = analytics
        createEventLog(analytics, "ralrivia_screen_")
        // The false flag is passed unchanged to ContactsListObserver.
        observeContacts(false)
        requireView().findViewById<AppCompatButton>(R.id.btn_merge)
            .setOnClickListener(MergeClickListener(this))
        requireView().findViewById<AppCompatButton>(R.id.btn_back)
            .setOnClickListener(MainNavClickListener(this))
        requireView().findViewById<AppCompatTextView>(R.id.lb_select_all)
            .setOnClickListener(SelectAllClickListener(this))

        loadInterstitialAd()

    }

    fun showNativeADAndDialog(
        buttonText: String,
        title: String,
        description: String,
        cancelAdFlowOnCancel: Boolean
    ) {

        // Setting isClickable to false makes these views ignore taps while their listeners stay
        // attached, so hideBlurAndEnableButtons can re-enable them without attaching anything
        // again.
        requireView().findViewById<AppCompatButton>(R.id.btn_merge).isClickable = false
        requireView().findViewById<AppCompatButton>(R.id.btn_back).isClickable = false
        requireView().findViewById<AppCompatTextView>(R.id.lb_select_all).isClickable = false

        // The blur layer and the native ad container stay visible until hideBlurAndEnableButtons
        // sets them to GONE.
        requireView().findViewById<View>(R.id.bg_blur).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.native_ad_merge).visibility = View.VISIBLE

        requireView().findViewById<LinearLayout>(R.id.popup_main).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.dialog_description).text = description
        requireView().findViewById<TextView>(R.id.dialog_title).text = title
        requireView().findViewById<Button>(R.id.btn_cancel).text = buttonText
        // Attached again on each call, so a listener built from the latest flag replaces the
        // previous one; setting a listener also makes the button clickable again.
        requireView().findViewById<Button>(R.id.btn_cancel)
            .setOnClickListener(SelectionModeClickListener(this, cancelAdFlowOnCancel))
    }

    /**
     * Undoes the blocking done by showNativeADAndDialog and also marks the contact list focusable
     * and activated.
     */
    fun hideBlurAndEnableButtons() {
        requireView().findViewById<View>(R.id.bg_blur).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.btn_merge).isClickable = true
        requireView().findViewById<AppCompatButton>(R.id.btn_back).isClickable = true
        requireView().findViewById<AppCompatTextView>(R.id.lb_select_all).isClickable = true
        requireView().findViewById<RecyclerView>(R.id.rv_contacts).isFocusable = true
        requireView().findViewById<RecyclerView>(R.id.rv_contacts).isActivated = true
        requireView().findViewById<View>(R.id.native_ad_merge).visibility = View.GONE
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    fun observeContacts(update: Boolean) {
        try {
            // Bound to viewLifecycleOwner so the observer is dropped when the view is destroyed;
            // each call first drops the observer that the call before added.
            viewModel.contacts.removeObservers(viewLifecycleOwner)
            // A fresh observer receives the current list as soon as the view lifecycle is started,
            // so each call re-runs it with the latest contacts and the given update flag.
            viewModel.contacts.observe(
                viewLifecycleOwner, ContactsListObserver(this, update)
            )
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
        }
    }

    override fun onAdLoad(ad: TDMediatedNativeAd) {
        requireView().findViewById<TextView>(R.id.ad_headline).text = ad.title
        requireView().findViewById<TextView>(R.id.ad_body).text = ad.body
        requireView().findViewById<TextView>(R.id.ad_store).text = ad.store
        // The bar keeps its number of stars and fills them up to starRating.
        requireView().findViewById<RatingBar>(R.id.ad_stars).rating =
            ad.starRating.toFloat()
        requireView().findViewById<TextView>(R.id.ad_price).text = ad.price
        requireView().findViewById<Button>(R.id.ad_call_to_action).text = ad.callToAction
        requireView().findViewById<TextView>(R.id.ad_advertiser).text = ad.advertiser
        ad.registerView(requireView().findViewById(R.id.ad_call_to_action))
        // Only the first image is used; an empty list leaves the icon as it is.
        if (!ad.images.isNullOrEmpty())
            requireView().findViewById<ImageView>(R.id.ad_icon)
                .setImageDrawable((ad.images[0] as TDMediatedNativeAdImage).drawable)
        // The card is filled before it is made visible, and the impression is tracked only after
        // it is shown.
        requireView().findViewById<CardView>(R.id.ad_native).visibility = View.VISIBLE
        Timber.d("native.." + ad.price)
        ad.trackImpression(activity as AppCompatActivity)
    }

    /**
     * A failed native ad is only logged, and the ad card keeps its previous visibility.
     */
    override fun onError(error: TMAdError?) {
        Timber.d("native..." + error)
    }

    override fun onItemClick(contact: Contact) {
        // The contact id is sent in its decimal string form, so an id of 42 becomes "42".
        viewSpecificContact(activity as AppCompatActivity, contact.contactId.toString())
    }

    fun drawPieChart(left: Float, right: Float) {
        // Returns without drawing when the fragment is detached or the activity has no window
        // manager, leaving the chart as it was.
        val activity: Activity = activity ?: return
        val windowManager = activity.windowManager ?: return
        // The value returned by screenResolution becomes the pie radius below.
        val ch = screenResolution(windowManager)
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        val config = AnimatedPieViewConfig()
        // Minus 90 degrees starts the first slice at the top of the circle, because angle 0 points
        // right and angles grow clockwise.
        config.startAngle(-90f)
        // The right value is added first, so it is drawn first from the top. Slices are sized by
        // their share of the sum: with left 30 and right 70, the right slice takes 70% of the
        // circle and the left slice 30%.
        config.addData(SimplePieInfo(right.toDouble(), Color.parseColor("#383C59")), true)
        config.addData(SimplePieInfo(left.toDouble(), Color.parseColor("#29D8DA")), true)
        config.splitAngle(0.9649368f)
        config.strokeMode(false)
        config.drawText(true)
        // The slices animate in over 1200 ms and slow toward the end because of the
        // DecelerateInterpolator set below.
        config.duration(1200)
        config.textSize(12f)
        config.pieRadius(ch.toFloat())
        config.textMargin(17)
        config.guideLineMarginStart(32)
        config.interpolator(DecelerateInterpolator())
        // applyConfig must come before start so that the animation plays with this configuration.
        requireView().findViewById<AnimatedPieView>(R.id.animatedPieView).applyConfig(config)
        requireView().findViewById<AnimatedPieView>(R.id.animatedPieView).start()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
