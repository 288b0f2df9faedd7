/*
 * Shows the manual cleanup screen: a three-column grid of contacts, a left sliding drawer, a
 * banner ad, a native ad card and a popup built into the layout. onCreate starts loading an
 * interstitial and registers the back handler, and onViewCreated builds the drawer, attaches
 * listener objects that receive this fragment, and calls showContacts(false). showContacts picks a
 * source from the view model flags. It either builds the grid straight from contacts with
 * everything preselected, or hands the work to a LiveData observer class. selectedContacts holds
 * the selection shared by all these paths, and showNativeADAndDialog and enableControls lock and
 * unlock the screen's controls as a pair.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts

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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.elvatia.contacts.adapter.AccountContactsObserver
import app.elvatia.contacts.adapter.BackToMainClickListener
import app.elvatia.contacts.adapter.ContactsAdapter
import app.elvatia.contacts.adapter.ContactsListObserver
import app.elvatia.contacts.adapter.ContactsObserver
import app.elvatia.contacts.adapter.DeleteDuplicatesClickListener
import app.elvatia.contacts.adapter.FaqClickListener
import app.elvatia.contacts.adapter.FeedbackClickListener
import app.elvatia.contacts.adapter.InjectedFragment
import app.elvatia.contacts.adapter.InterstitialClickListener
import app.elvatia.contacts.adapter.PrivacyClickListener
import app.elvatia.contacts.adapter.SelectAllClickListener
import app.elvatia.contacts.adapter.SelectModeClickListener
import app.elvatia.contacts.adapter.TermsClickListener
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.ContactSource
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.loadInterstitialAd
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.showInterstitialAd
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.viewSpecificContact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq.MediatedNativeListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAdImage
import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener


import timber.log.Timber
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder
import com.yarolegovich.slidingrootnav.SlidingRootNav
import com.yarolegovich.slidingrootnav.SlideGravity

/**
 * Besides being a screen, it receives the native ad result: onAdLoad on success, onError on
 * failure.
 */
class ElvaTiaFragment : InjectedFragment(), MediatedNativeListener.NativeAdCallback {

    companion object {
        const val defaultMode = 0
    }

    /**
     * Scoped to this fragment by viewModels(), so the flags and the contacts LiveData read in
     * showContacts come from one instance that outlives a configuration change.
     */
    val viewModel: ElvaTiaViewModel by viewModels()

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: FirebaseAnalytics
    /**
     * Public as a field and null until onViewCreated calls inject().
     */
    @JvmField var slidingRootNav: SlidingRootNav? = null
    lateinit var dialog: AlertDialog
    /**
     * Source for the preselected grid path in showContacts, which uses it only when it is
     * non-empty. The adapter gets a toList() copy, so later edits to this list do not reach an
     * adapter already built.
     */
    var contacts = arrayListOf<Contact>()
    /**
     * The current selection, exposed as a field so code outside this class can read and change it.
     * The adapter callbacks in showContacts add a contact only if no entry has its contactId, and
     * remove every entry that has it.
     */
    @JvmField var selectedContacts = arrayListOf<Contact>()
    var pending = false

    /**
     * Only logs the error; nothing here changes the native card's visibility on failure.
     */
    override fun onError(error: TMAdError?) {
        Timber.e("native..." + error.toString())

    }

    /**
     * Uses requireView(), so it throws IllegalStateException if the result arrives after the view
     * has been destroyed. It fills every text field first and shows the card only afterwards.
     */
    override fun onAdLoad(nativeAd: TDMediatedNativeAd) {
        requireView().findViewById<TextView>(R.id.ad_headline).text = nativeAd.title
        requireView().findViewById<TextView>(R.id.ad_body).text = nativeAd.body
        requireView().findViewById<TextView>(R.id.ad_store).text = nativeAd.store
        // The rating fills the stars in half steps: 4.6 shows as 4.5.
        requireView().findViewById<RatingBar>(R.id.ad_stars).rating = nativeAd.starRating.toFloat()
        requireView().findViewById<TextView>(R.id.ad_price).text = nativeAd.price
        requireView().findViewById<Button>(R.id.ad_call_to_action).text = nativeAd.callToAction
        requireView().findViewById<TextView>(R.id.ad_advertiser).text = nativeAd.advertiser
        // Only the call-to-action button is registered with the ad, so taps on the headline, icon
        // or body are not passed to it.
        nativeAd.registerView(requireView().findViewById(R.id.ad_call_to_action))
        // takeIf turns an empty list into null, so with no images the icon keeps whatever the
        // layout gave it. The first image is cast to TDMediatedNativeAdImage, and any other type
        // throws ClassCastException.
        nativeAd.images?.takeIf { it.isNotEmpty() }?.let {
            requireView().findViewById<ImageView>(R.id.ad_icon)
                .setImageDrawable((it[0] as TDMediatedNativeAdImage).drawable)
        }
        requireView().findViewById<CardView>(R.id.ad_native).visibility = View.VISIBLE
        Timber.i("native.." + nativeAd.price)



        // The impression is reported after the card is made visible and needs the host to be an
        // AppCompatActivity.
        nativeAd.trackImpression(activity as AppCompatActivity)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before any view exists, so the ad has time to be ready by the first back
        // press.
        loadInterstitialAd()
        Timber.i("ElvaTiaFragment Called")
        // Created enabled, and registered below with this fragment as lifecycle owner, so it
        // handles back presses while the fragment is at least started and is removed when the
        // fragment is destroyed.
        val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                // Requested on every back press, whether the press closes the drawer or leaves the
                // screen.
                this@ElvaTiaFragment.showInterstitialAd()
                // The drawer is read through !!, so it must already be set by onViewCreated before a
                // back press reaches here.
                if (slidingRootNav!!.isMenuClosed()) {
                    // navigate throws IllegalArgumentException when the action is not defined from
                    // the current destination, for example on a second quick back press after
                    // navigation has already left. That case is logged instead of crashing.
                    try {
                        // The drawer is locked before leaving, so it cannot be dragged open during
                        // the transition.
                        slidingRootNav?.setMenuLocked(true)
                        findNavController()
                            .navigate(R.id.action_elvaTiaFragment_to_mainFragment)
                    } catch (e: IllegalArgumentException) {
                        Timber.e(e.message)
                    }
                } else slidingRootNav?.closeMenu()

            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Only inflates; everything that needs the view is done in onViewCreated.
        return inflater.inflate(R.layout.fragment_manual_cleanup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The plain TMAdListener means the banner's load result is not acted on here.
        requireView().findViewById<TMBannerAdView>(R.id.adView)
            .load(activity as AppCompatActivity, TMBannerAdSizes.STANDARD, TMAdListener())


        // A root view scale of 0.6 shrinks the content to 60% of its size while the menu is open.
        // The drag distance comes from the x_60 dimension, converted to pixels.
        val builder = SlidingRootNavBuilder(activity)
        builder.withRootViewScale(0.6f)
        builder.withToolbarMenuToggle(requireView().findViewById<Toolbar>(R.id.toolbar_man))
        builder.withMenuOpened(false)
        builder.withGravity(
            SlideGravity.LEFT)
        builder.withDragDistancePx(
            resources.getDimensionPixelSize(R.dimen.x_60)
        )
        builder.withContentClickableWhenMenuOpened(true)
        builder.withMenuLocked(false)
        builder.withMenuLayout(R.layout.menu_left_drawer)

        // The true set above is overridden; this later false is the value inject() sees.
        builder.withContentClickableWhenMenuOpened(false)
        // inject() attaches the drawer to the activity, which is why the menu's views below are
        // looked up through the activity and not through requireView().
        slidingRootNav = builder.inject()

        // Every menu lookup uses ?., so a missing id or a detached activity skips wiring that item
        // without an error.
        activity?.findViewById<ImageView>(R.id.iv_nav_close)
            ?.setOnClickListener(InterstitialClickListener(this))

        activity?.findViewById<AppCompatButton>(R.id.menu_feedback)
            ?.setOnClickListener(FeedbackClickListener(this))

        activity?.findViewById<AppCompatButton>(R.id.menu_faq)
            ?.setOnClickListener(FaqClickListener(this))

        activity?.findViewById<AppCompatButton>(R.id.menu_privacy_policy)
            ?.setOnClickListener(PrivacyClickListener(this))


        activity?.findViewById<AppCompatButton>(R.id.menu_terms_conditions)
            ?.setOnClickListener(TermsClickListener(this))

        // A new event is logged each time the view is created, for example when returning from the
        // back stack.
        analytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)
        createEventLog(analytics, "manual_cleanup_contacts_screen_")

        Timber.d(
            "${viewModel.isAllContacts} ${viewModel.isLocalContacts} ${viewModel.isAccountSpecificContacts}"
        )
        // With false, every branch of showContacts takes its observer path, so the first grid
        // always comes from the LiveData. If no flag is set, nothing is shown.
        showContacts(false)
        // Each control's behaviour lives in a listener object built with this fragment.
        requireView().findViewById<AppCompatButton>(R.id.btn_delete)
            .setOnClickListener(DeleteDuplicatesClickListener(this))
        requireView().findViewById<AppCompatButton>(R.id.btn_back)
            .setOnClickListener(BackToMainClickListener(this))
        requireView().findViewById<AppCompatTextView>(R.id.lb_select_all)
            .setOnClickListener(SelectAllClickListener(this))
    }


    /**
     * Puts the screen in popup mode: it disables the three controls, shows the blur and native ad
     * container, and fills the popup with the given title, description and button label.
     */
    fun showNativeADAndDialog(
        msg: String,
        title: String,
        description: String,
        isAllChecked: Boolean
    ) {
        // setOnClickListener makes a view clickable again, so these false values hold only because
        // the listeners were attached earlier in onViewCreated.
        requireView().findViewById<AppCompatButton>(R.id.btn_delete).isClickable = false
        requireView().findViewById<AppCompatButton>(R.id.btn_back).isClickable = false
        requireView().findViewById<AppCompatTextView>(R.id.lb_select_all).isClickable = false

        requireView().findViewById<View>(R.id.bg_blur_manual).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.native_ad).visibility = View.VISIBLE

        requireView().findViewById<LinearLayout>(R.id.popup_main).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.dialog_description).text = description
        requireView().findViewById<TextView>(R.id.dialog_title).text = title
        requireView().findViewById<Button>(R.id.btn_cancel).text = msg

        // The listener is replaced on every call, so the popup button always acts on the latest
        // isAllChecked.
        requireView().findViewById<Button>(R.id.btn_cancel)
            .setOnClickListener(SelectModeClickListener(this, isAllChecked))
    }


    /**
     * Reverses showNativeADAndDialog: it hides the blur and native ad container and restores
     * clickability. It also marks the grid as focusable and activated.
     */
    fun enableControls() {
        requireView().findViewById<View>(R.id.bg_blur_manual).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.btn_delete).isClickable = true
        requireView().findViewById<AppCompatButton>(R.id.btn_back).isClickable = true
        requireView().findViewById<AppCompatTextView>(R.id.lb_select_all).isClickable = true
        requireView().findViewById<RecyclerView>(R.id.rv_contacts).isFocusable = true
        requireView().findViewById<RecyclerView>(R.id.rv_contacts).isActivated = true
        requireView().findViewById<View>(R.id.native_ad).visibility = View.GONE
    }

    fun showContacts(isAllChecked: Boolean) {
        Timber.i("ElvaTiaFragment ShowDataCalled")
        // The first true flag wins in this order: all, then local, then account-specific. If none
        // is true, nothing is displayed.
        when {
            viewModel.isAllContacts -> {
                // Tied to viewLifecycleOwner, so the observer is removed when the view is
                // destroyed. Each call registers a new observer instance.
                viewModel.contacts.observe(
                    viewLifecycleOwner,
                    ContactsListObserver(this, isAllChecked)
                )
            }
            viewModel.isLocalContacts -> {

                Timber.i("ElvaTiaFragment Local Contacts Called")
                // Example: with isAllChecked true and 5 contacts, the grid is built here and all 5
                // are selected. With 0 contacts, the else branch observes the LiveData instead.
                if (isAllChecked && contacts.size > 0) {
                    Timber.i("ElvaTiaFragment if block manualContactList Size > 0")
                    requireView().findViewById<RecyclerView>(R.id.rv_contacts).apply {

                        layoutManager = GridLayoutManager(activity, 3)
                        // No item animations run when rows are rebound after a check change.
                        itemAnimator = null

                        // The adapter gets a snapshot of contacts, the host activity,
                        // isAllChecked, a check callback that maintains selectedContacts, and a
                        // second callback.
                        adapter = ContactsAdapter(
                            contacts.toList(),
                            activity as AppCompatActivity,
                            isAllChecked,
                            fun(contact: Contact, isChecked: Boolean) {

                                // Example: if the selection holds ids 3 and 7, unchecking 7 leaves
                                // only 3, and checking 3 again changes nothing. filter builds a
                                // separate list first, so removeAll does not change the list it is
                                // scanning.
                                when (isChecked) {
                                    false -> {
                                        selectedContacts.filter { it.contactId == contact.contactId }
                                            .let {
                                                if (it.isNotEmpty()) {
                                                    selectedContacts.removeAll(it)
                                                }
                                            }
                                    }
                                    true -> {
                                        if (!selectedContacts.any { it.contactId == contact.contactId }) {
                                            selectedContacts.add(contact)
                                        }
                                    }
                                }
                            },
                            {
                                // Opens the contact by its id as a string, then returns true.
                                viewSpecificContact(activity as AppCompatActivity,
                                    it.contactId.toString()
                                )
                                true
                            }
                        )
                    }
                    // With a cache as large as the list, rows scrolled off screen keep their bound
                    // views and are not rebound.
                    requireView().findViewById<RecyclerView>(R.id.rv_contacts)
                        .setItemViewCacheSize(contacts.size)
                    // Every contact is appended after the adapter is built, so the whole list
                    // starts selected, matching isAllChecked.
                    selectedContacts.addAll(contacts.toList())
                } else {
                    Timber.i("ElvaTiaFragment Local Contacts Called Else Block")
                    viewModel.contacts.observe(
                        viewLifecycleOwner,
                        ContactsObserver(this, isAllChecked)
                    )

                }
            }
            // Same structure as the local branch, except that the second callback does not open
            // the contact and the observer also receives the chosen source.
            viewModel.isAccountSpecificContacts -> {
                if (isAllChecked && contacts.size > 0) {
                    requireView().findViewById<RecyclerView>(R.id.rv_contacts).apply {

                        layoutManager = GridLayoutManager(activity, 3)
                        itemAnimator = null


                        adapter = ContactsAdapter(
                            contacts.toList(),
                            activity as AppCompatActivity,
                            isAllChecked,
                            fun(contact: Contact, isChecked: Boolean) {
                                Timber.d(isChecked.toString())
                                when (isChecked) {
                                    false -> {
                                        selectedContacts.filter { it.contactId == contact.contactId }
                                            .let {
                                                if (it.isNotEmpty()) {
                                                    selectedContacts.removeAll(it)
                                                }
                                            }


                                    }
                                    true -> {

                                        if (!selectedContacts.any { it.contactId == contact.contactId }) {
                                            selectedContacts.add(contact)
                                            Timber.d("dumm...${selectedContacts.toList().size}===${contact.name}===${isChecked}")

                                        }

                                    }
                                }
                            },
                            fun(contact: Contact): Boolean {
                                // Returns true without opening the contact, unlike the callback in
                                // the local branch.
                                return true
                            }
                        )
                    }
                    requireView().findViewById<RecyclerView>(R.id.rv_contacts)
                        .setItemViewCacheSize(contacts.size)
                    selectedContacts.addAll(contacts.toList())


                } else {
                    // Read once when showContacts runs, so the observer keeps this source even if
                    // the view model's selection changes later.
                    val source: ContactSource = viewModel.selectedContactSource
                    viewModel.contacts.observe(
                        viewLifecycleOwner,
                        AccountContactsObserver(
                            this,
                            source,
                            isAllChecked
                        )
                    )
                }
            }
        }
    }


}
