/*
 * Fills the merge screen in name mode each time the observed list of same-name contacts changes.
 * onChanged either opens the no-results dialog or re-enables the screen, then writes the total and
 * duplicate counts and stops the loading animation. It builds a three-column grid with one card
 * per name and a per-name count map. Without selectAll it draws the pie chart of duplicates
 * against all contacts and clears the fragment's selection; with selectAll it adds every listed
 * contact to that selection.
 */
package app.ralrivia.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment

/**
 * Name mode of the merge list: sameName holds every contact whose name occurs more than once, one
 * card per name. selectAll marks every card and selects all of them.
 */
class DuplicateContactsObserver(
    private val contacts: List<Contact>?,
    private val fragment: MergeContactsFragment,
    private val selectAll: Boolean
) : Observer<List<Contact>> {
    override fun onChanged(sameName: List<Contact>) {
        val activity = fragment.activity as AppCompatActivity
        if (sameName.isEmpty()) {
            fragment.showNativeADAndDialog(activity.getString(R.string.lb_go_back),
                activity.getString(R.string.lb_no_results_found),
                activity.getString(R.string.lb_your_address_book_looks_clean_and_lean), true)
        } else {
            fragment.hideBlurAndEnableButtons()
        }
        // Maps each name to how many listed contacts carry it, e.g. Ann, Ann, Bob gives Ann=2 and
        // Bob=1; the adapter takes each card's count from this map.
        val counts = sameName.groupingBy { it.name }.eachCount()
        // A null contacts list counts as zero contacts.
        val total = contacts?.size ?: 0
        // fragment.view must be non-null, so onChanged may run only while the fragment has a view.
        fragment.view!!.findViewById<AppCompatTextView>(R.id.tv_all_contacts).text = total.toString()
        fragment.view!!.findViewById<AppCompatTextView>(R.id.tv_mergecontacts).text = sameName.size.toString()
        fragment.view!!.findViewById<LottieAnimationView>(R.id.animation_view).cancelAnimation()
        fragment.view!!.findViewById<LottieAnimationView>(R.id.animation_view).visibility = View.GONE

        val rv = fragment.view!!.findViewById<RecyclerView>(R.id.rv_contacts)
        rv.layoutManager = GridLayoutManager(activity, 3)
        // Keeps the first contact of each name, in list order, as that name's card.
        val cards = sameName.distinctBy { it.name }
        rv.adapter = ContactGroupAdapter(cards, counts, activity, selectAll,
            ContactsListCallback(sameName, fragment), NameGroupDialogListener(sameName, fragment, rv))
        rv.visibility = View.VISIBLE
        // A cache as large as the card count keeps every bound card view, so cards that scroll off
        // screen are not rebound.
        rv.setItemViewCacheSize(cards.size)

        if (!selectAll) {
            // Share of duplicates in percent: 3 of 12 contacts give 25, charted as 75 against 25;
            // zero contacts give 0 instead of a division by zero.
            val mergePercentage = if (total == 0) 0f else sameName.size * 100f / total
            fragment.drawPieChart(100f - mergePercentage, mergePercentage)
            // Clearing drops any earlier selection, so the unmarked cards start with nothing
            // selected.
            fragment.selectedContacts.clear()
        } else {
            fragment.selectedContacts.addAll(sameName)
        }
    }
}
