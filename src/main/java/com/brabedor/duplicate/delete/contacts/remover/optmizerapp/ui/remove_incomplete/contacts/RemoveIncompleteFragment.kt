/*
 * Lists incomplete contacts so the user can select and delete them, and hosts a left sliding
 * drawer with feedback, FAQ, privacy and terms entries. Contacts arrive from
 * RemoveIncompleteViewModel's LiveData through a RemoveIncompleteObserver. The click listener
 * classes receive this fragment and work through its public state: selectedContacts,
 * foundContacts, allSelected and the view model. showNativeADAndDialog blocks the controls behind
 * an overlay popup, and resetViews hides the overlay and makes the controls clickable again. The
 * back callback dereferences menuController, so it relies on onActivityCreated having built the
 * drawer first. Native ad callbacks fill in the ad card.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts

import android.annotation.SuppressLint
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
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.screenResolution
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq.MediatedNativeListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.razerdp.widget.animatedpieview.AnimatedPieView
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAdImage
import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import app.contacts.removeincomplete.observer.BackClickListener
import app.contacts.removeincomplete.observer.RemoveIncompleteBaseFragment
import app.contacts.removeincomplete.observer.CancelClickListener
import app.contacts.removeincomplete.observer.DeleteClickListener
import app.contacts.removeincomplete.observer.FaqClickListener
import app.contacts.removeincomplete.observer.FeedbackClickListener
import app.contacts.removeincomplete.observer.NavCloseClickListener
import app.contacts.removeincomplete.observer.PrivacyPolicyClickListener
import app.contacts.removeincomplete.observer.RemoveIncompleteObserver
import app.contacts.removeincomplete.observer.SelectAllClickListener
import app.contacts.removeincomplete.observer.TermsNavigationClickListener
import com.razerdp.widget.animatedpieview.AnimatedPieViewConfig
import com.razerdp.widget.animatedpieview.data.SimplePieInfo
import timber.log.Timber
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder
import com.yarolegovich.slidingrootnav.SlidingRootNav
import com.yarolegovich.slidingrootnav.SlideGravity

class RemoveIncompleteFragment : RemoveIncompleteBaseFragment(),
    MediatedNativeListener.NativeAdCallback {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * With no owner argument the ViewModel is scoped to this fragment and is discarded when the
     * fragment is destroyed.
     */
    val viewModel by viewModels<RemoveIncompleteViewModel>()

    /**
     * Public and mutable so the listener and observer classes holding this fragment can read and
     * change the selection.
     */
    var selectedContacts = arrayListOf<Contact>()
    var foundContacts = arrayListOf<Contact>()
    fun getIncompleteContacts() = foundContacts
    /**
     * This replaces the reference outright, so anyone still holding the old list keeps the old
     * contents.
     */
    fun setIncompleteContacts(list: ArrayList<Contact>) { foundContacts = list }

    var alertDialog: AlertDialog? = null

    @JvmField
    var menuController: SlidingRootNav? = null

    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Public so the listener classes handed this fragment can read and flip it.
     */
    var allSelected: Boolean = false

    /**
     * Returns the view model itself, whose methods read and write the four missing-field filter
     * flags.
     */
    fun getFilterState() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val onBackPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The !! throws if onActivityCreated has not built the drawer yet.
                    // While isMenuClosed() is false the drawer's closeMenu() is called. Otherwise the menu is locked
                    // before navigating away.
                    if (!menuController!!.isMenuClosed()) {
                        menuController?.closeMenu()
                    } else {
                        try {
                            menuController?.setMenuLocked(true)
                            findNavController()
                                .navigate(R.id.action_removeIncompleteFragment_to_selectOptionRemoveIncompleteFragment)
                        } catch (e: IllegalArgumentException) {
                            Timber.e(e.message)
                        }
                    }
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_remove_incomplete,
            container, false
        )
    }

    @Suppress("DEPRECATION")
    fun showPie(mFirstValue: Float, mSecondValue: Float) {
        // The fragment may be detached when this is called; in that case it returns without
        // drawing.
        if (activity == null) {
            return
        }

        val windowManager = activity?.windowManager
        windowManager ?: return

        // The helper's result is used directly as the pie radius in pieRadius below.
        val screenResolution = screenResolution(windowManager)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        val config = AnimatedPieViewConfig().apply {
            startAngle(-90f)
            // The second value is added first, so from the -90 degree start, which is the top of
            // the circle, its slice is drawn before the first value's slice.
            addData(SimplePieInfo(mSecondValue.toDouble(), Color.parseColor("#383C59")), true)
            addData(SimplePieInfo(mFirstValue.toDouble(), Color.parseColor("#29D8DA")), true)
            splitAngle(0.9649368f)
            strokeMode(false)
            drawText(true)
            // The slices animate in over 1200 ms, slowing toward the end because of the
            // DecelerateInterpolator.
            duration(1200L)
            textSize(12f)
            pieRadius(screenResolution.toFloat())
            textMargin(17)
            guideLineMarginStart(32)
            interpolator(DecelerateInterpolator())
        }
        requireView().findViewById<AnimatedPieView>(R.id.animatedPieView).apply {
            // The config is applied before start() is called, so the animation runs with these
            // values.
            applyConfig(config)
            start()
        }
    }

    /**
     * Undoes the blocking done by showNativeADAndDialog for the blur, the three controls and the
     * native ad; popup_main's visibility is not changed here.
     */
    fun resetViews() {
        requireView().findViewById<View>(R.id.bg_blur_duplicate).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.btn_delete).isClickable = true
        requireView().findViewById<AppCompatButton>(R.id.btn_back).isClickable = true
        requireView().findViewById<AppCompatTextView>(R.id.lb_select_all).isClickable = true
        requireView().findViewById<RecyclerView>(R.id.rv_contacts).isFocusable = true
        requireView().findViewById<RecyclerView>(R.id.rv_contacts).isActivated = true
        requireView().findViewById<View>(R.id.native_ad).visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun observeContacts(isCompleteList: Boolean) {
        // Each call adds one more observer, tied to viewLifecycleOwner so it is removed when the
        // view is destroyed; calling this again with the other flag leaves both observers active.
        viewModel.contacts.observe(
            viewLifecycleOwner,
            RemoveIncompleteObserver(this, isCompleteList)
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView() works here because onActivityCreated runs after the view has been created.
        requireView().findViewById<TMBannerAdView>(R.id.adView)
            .load(activity as AppCompatActivity, TMBannerAdSizes.STANDARD, TMAdListener())

        /**
         * Build drawer
         */
        val drawerBuilder = SlidingRootNavBuilder(activity)
        // Each property is set on the builder before inject() builds the drawer. Content clickability is set twice, and
        // only the later false value reaches inject().
        drawerBuilder.withRootViewScale(0.6f)
        drawerBuilder.withToolbarMenuToggle(requireView().findViewById<Toolbar>(R.id.toolbar_dup))
        drawerBuilder.withMenuOpened(false)
        drawerBuilder.withGravity(SlideGravity.LEFT)
        drawerBuilder.withDragDistancePx(resources.getDimensionPixelSize(R.dimen.x_60))
        drawerBuilder.withContentClickableWhenMenuOpened(true)
        drawerBuilder.withMenuLocked(false)
        drawerBuilder.withMenuLayout(R.layout.menu_left_drawer)
        drawerBuilder.withContentClickableWhenMenuOpened(false)

        // inject() builds the drawer from the settings above and returns the controller that the
        // back callback and NavCloseClickListener rely on.
        menuController = drawerBuilder.inject()

        // The menu layout is placed into the activity's hierarchy, so its views are found through
        // the activity rather than this fragment's view, and the safe calls skip the wiring if a
        // view is missing.
        activity?.findViewById<ImageView>(R.id.iv_nav_close)
            ?.setOnClickListener(NavCloseClickListener(this))

        /**
         * Done Build Drawer
         */
        activity?.findViewById<AppCompatButton>(R.id.menu_feedback)
            ?.setOnClickListener(FeedbackClickListener(this))

        activity?.findViewById<AppCompatButton>(R.id.menu_faq)
            ?.setOnClickListener(FaqClickListener(this))

        activity?.findViewById<AppCompatButton>(R.id.menu_privacy_policy)
            ?.setOnClickListener(PrivacyPolicyClickListener(this))

        activity?.findViewById<AppCompatButton>(R.id.menu_terms_conditions)
            ?.setOnClickListener(TermsNavigationClickListener(this))

        firebaseAnalytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)

        createEventLog(firebaseAnalytics, "remove_incomplete_cotacts_screen_")

        // The flag false is handed to RemoveIncompleteObserver, and it is the only observer this
        // screen registers.
        observeContacts(false)

        requireView().findViewById<AppCompatButton>(R.id.btn_delete)
            .setOnClickListener(DeleteClickListener(this))

        requireView().findViewById<AppCompatButton>(R.id.btn_back)
            .setOnClickListener(BackClickListener(this))

        requireView().findViewById<AppCompatTextView>(R.id.lb_select_all)
            .setOnClickListener(SelectAllClickListener(this))
    }

    /**
     * Blocks the main controls and shows the overlay popup until CancelClickListener runs.
     * navigateOnSuccess is passed through so that listener can choose between closing and acting.
     */
    fun showNativeADAndDialog(
        actionText: String,
        title: String,
        description: String,
        navigateOnSuccess: Boolean
    ) {
        // Disabling clicks on the delete, back and select-all controls stops a second action from
        // starting while the popup is shown.
        requireView().findViewById<AppCompatButton>(R.id.btn_delete).isClickable = false
        requireView().findViewById<AppCompatButton>(R.id.btn_back).isClickable = false
        requireView().findViewById<AppCompatTextView>(R.id.lb_select_all).isClickable = false
        requireView().findViewById<View>(R.id.bg_blur_duplicate).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.native_ad).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.popup_main).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.dialog_description).text = description
        requireView().findViewById<TextView>(R.id.dialog_title).text = title
        requireView().findViewById<Button>(R.id.btn_cancel).text = actionText
        // The listener is replaced on every call, so only the latest navigateOnSuccess value takes
        // effect.
        requireView().findViewById<Button>(R.id.btn_cancel)
            .setOnClickListener(
                CancelClickListener(
                    this,
                    navigateOnSuccess
                )
            )
    }

    /**
     * A failed native ad is only logged, and the ad card keeps its current visibility.
     */
    override fun onError(error: TMAdError) {
        Timber.e(error.toString())
    }

    override fun onAdLoad(nativeAd: TDMediatedNativeAd) {
        requireView().findViewById<TextView>(R.id.ad_headline).text = nativeAd.title
        requireView().findViewById<TextView>(R.id.ad_body).text = nativeAd.body
        requireView().findViewById<TextView>(R.id.ad_store).text = nativeAd.store

        // The bar keeps its five stars and fills them to the rating.
        requireView().findViewById<RatingBar>(R.id.ad_stars).rating = nativeAd.starRating.toFloat()
        requireView().findViewById<TextView>(R.id.ad_price).text = nativeAd.price
        requireView().findViewById<Button>(R.id.ad_call_to_action).text = nativeAd.callToAction
        requireView().findViewById<TextView>(R.id.ad_advertiser).text = nativeAd.advertiser

        // Only the call-to-action button is registered as the ad's click target.
        nativeAd.registerView(requireView().findViewById(R.id.ad_call_to_action))

        // An absent or empty images list leaves the icon as it is.
        if (!nativeAd.images.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.ad_icon)
                .setImageDrawable((nativeAd.images[0] as TDMediatedNativeAdImage).drawable)
        }
        // The card is shown only after every text field has been filled.
        requireView().findViewById<CardView>(R.id.ad_native).isVisible = true

        Timber.i("${nativeAd.price}")
        // The impression is tracked after the card has been made visible.
        nativeAd.trackImpression(activity as AppCompatActivity)
    }
}
