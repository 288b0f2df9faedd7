/*
 * Reacts to a new list of duplicate contacts for the remove-duplicates screen. An empty list shows
 * a no-results dialog; otherwise the screen's controls are unlocked. It then counts contacts per
 * name, fills the total and duplicate counters, and shows one grid cell per distinct name, with
 * counts for names that occur more than once. Row clicks go to listeners that hold the full list.
 * With selectMode false it draws a pie of duplicate versus other contacts and removes the list
 * from the fragment's contacts; with selectMode true it adds the list to the fragment's contacts
 * and selected contacts.
 */
package app.contacts.duplicates.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.airbnb.lottie.LottieAnimationView
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.getTimeStamp
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.screenResolution
import com.razerdp.widget.animatedpieview.AnimatedPieView
import timber.log.Timber
import com.razerdp.widget.animatedpieview.AnimatedPieViewConfig
import com.razerdp.widget.animatedpieview.data.SimplePieInfo

/**
 * contacts is the full address book and serves as the base for the percentage. It must be non-null
 * by the time onChanged runs, because its size is unwrapped with !!.
 */
class ContactsObserver(private val fragment: RemoveFullDuplicatesFragment, private val contacts: List<Contact>?, private val selectMode: Boolean) : Observer<Any?> {
    override fun onChanged(t: Any?) {

        //untouched contacts-all contacts of the phone
        //updated contacts -duplicate contacts
        val updatedContacts = t as List<Contact>
        // With no duplicates, the fragment shows its dialog with the go-back, no-results and
        // clean-address-book texts, and the loading animation is hidden.
        if (updatedContacts.isEmpty()) {
            val navText = (fragment.activity as AppCompatActivity
                    ).getString(
                    R.string.lb_go_back)
            val navTitle = (fragment.activity as AppCompatActivity
                    ).getString(R.string.lb_no_results_found
                    )
            val navMsg = (fragment.activity as AppCompatActivity
                    ).getString(R.string.lb_your_address_book_looks_clean_and_lean
                    )
            fragment.showNativeADAndDialog(navText, navTitle, navMsg, true)
            fragment.view!!.findViewById<LottieAnimationView>(R.id.animation_view).visibility = View.GONE
        } else {
            // Removing the blur overlay and making the buttons, the select-all label and the list
            // clickable opens the screen for use once results exist. The native ad view is hidden
            // at the same time.
            fragment.view!!.findViewById<View>(R.id.bg_blur_duplicate).visibility = View.GONE
            fragment.view!!.findViewById<AppCompatButton>(R.id.btn_delete).isClickable = true
            fragment.view!!.findViewById<AppCompatButton>(R.id.btn_back).isClickable = true
            fragment.view!!.findViewById<AppCompatTextView>(R.id.lb_select_all).isClickable = true
            fragment.view!!.findViewById<RecyclerView>(R.id.rv_contacts).isFocusable = true
            fragment.view!!.findViewById<RecyclerView>(R.id.rv_contacts).isActivated = true
            fragment.view!!.findViewById<View>(R.id.native_ad).visibility = View.GONE
        }

        //duplicateMap is String name as key and number as duplicates count
        val duplicateMap =
                updatedContacts.groupingBy { it.name }.eachCount()
        val filterDuplicateMap =
                mutableMapOf<String, Int>()
        // Only names that occur more than once are kept. For names [A, A, B], the counts {A=2,
        // B=1} become {A=2}.
        for ((k, v) in duplicateMap) {
            if (v > 1) filterDuplicateMap[k] = v
        }
        Timber.d("dumm... ${filterDuplicateMap.keys.size}  $filterDuplicateMap")
        val totalContactsCount = contacts?.size?.toFloat()
        val duplicateContactsCount = updatedContacts.size.toFloat()
        // This is the share of the address book that is in the duplicate list. For example, 50 of
        // 200 contacts gives 25, which leaves 75 for the other slice.
        val perOfDuplicateContactsCount = 100 * (duplicateContactsCount / totalContactsCount!!)
        val perFilledTotalContacts = 100 - perOfDuplicateContactsCount
        fragment.view!!.findViewById<AppCompatTextView>(
                R.id.tv_all_contacts
        ).text =
                totalContactsCount.toInt().toString()
        fragment.view!!.findViewById<AppCompatTextView>(
                R.id.tv_duplicate_contacts
        ).text =
                duplicateContactsCount.toInt().toString()
        // Loading is over at this point, so the animation is stopped and then hidden.
        fragment.view!!.findViewById<LottieAnimationView>(
                R.id.animation_view).cancelAnimation()
        fragment.view!!.findViewById<LottieAnimationView>(
                R.id.animation_view
        ).visibility = View.GONE
        Timber.e("query end time " + getTimeStamp())
        val recyclerView = fragment.view!!.findViewById<RecyclerView>(
                R.id.rv_contacts
        )
        recyclerView.layoutManager =
                GridLayoutManager(
                        fragment.activity,
                        3
                )
        // There is one cell per name: distinctBy keeps the first contact with each name, while the
        // listeners receive the full list.
        val removedDuplicateContacts =
                updatedContacts.distinctBy { it?.name }
        recyclerView.adapter =
                ContactsAdapter(
                        removedDuplicateContacts,
                        filterDuplicateMap,
                        fragment.activity as AppCompatActivity,
                        selectMode,
                        ContactSelectListener(updatedContacts, fragment),
                        ContactLongSelectListener(updatedContacts, fragment)
                )
        val removedDuplicateContacts1 =
                updatedContacts.distinctBy { it?.name }
        // The cache holds as many views as there are distinct names, so every cell stays bound
        // while scrolling.
        recyclerView.setItemViewCacheSize(removedDuplicateContacts1.size)
        //if flag is true all contacts will be selected in select all mode
        if (!selectMode) {
            // The pie chart is drawn only outside select mode, and only when the activity still
            // has a window manager.
            val metrics: DisplayMetrics
            if (fragment.activity?.windowManager != null) {
                val screenWidth =
                        screenResolution(fragment.activity?.windowManager!!)
                metrics = android.util.DisplayMetrics()
                fragment.activity?.windowManager!!.defaultDisplay.getMetrics(metrics)
                val pieHelper =
                        AnimatedPieViewConfig()
                // Starting at -90 degrees places the start of the first slice, the duplicate
                // share, at the top of the circle.
                pieHelper.startAngle(-90f)
                pieHelper.addData(

                        SimplePieInfo(perOfDuplicateContactsCount.toDouble(),
                                Color.parseColor("#383C59")), true)
                pieHelper.addData(SimplePieInfo(perFilledTotalContacts.toDouble(),
                                Color.parseColor("#29D8DA")), true
                )
                pieHelper.splitAngle(0.9649368f)
                pieHelper.strokeMode(false)
                pieHelper.drawText(true)
                pieHelper.duration(1200L)
                pieHelper.textSize(12f)
                // The radius is the value that screenResolution returns for the activity's window
                // manager.
                pieHelper.pieRadius(screenWidth.toFloat())
                pieHelper.textMargin(17)
                pieHelper.guideLineMarginStart(32)
                pieHelper.interpolator(DecelerateInterpolator())
                fragment.view!!.
                        findViewById<AnimatedPieView>(
                                R.id.animatedPieView
                        ).applyConfig(pieHelper)
                fragment.view!!.findViewById<AnimatedPieView>(
                        R.id.animatedPieView
                ).start()
            }
            //update contacts according to the new list
            fragment.contacts.removeAll(updatedContacts)
        } else {
            // In select mode, the duplicates are added back to the fragment's contacts, and one
            // contact per name is added to the selection, matching the single cell shown for each
            // name.
            fragment.contacts.addAll(updatedContacts)
            fragment.selectedContacts.addAll(
                    (updatedContacts
            ).distinctBy { it.name })
        }
    }
}
