/*
 * Observer that shows only the contacts of one account. On each list change it filters by account
 * name into the fragment's shared contacts list and hides the loading animation. It then either
 * shows the no-results dialog or rebuilds the RecyclerView grid with a new ContactsAdapter. The
 * adapter gets SelectionToggleLogger for clicks and ContactViewHandlerThree for long clicks. UI
 * errors are caught and logged, so a missing view does not escape the observer.
 */
package app.elvatia.contacts.adapter

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.ContactSource
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaFragment
import timber.log.Timber

class AccountContactsObserver(
    private val fragment: ElvaTiaFragment,
    private val contactSource: ContactSource,
    private val multiSelect: Boolean
) : Observer<List<Contact>> {
    /**
     * Replaces the shared contacts list with the contacts of a single account; with multiSelect off
     * (Deselect all), they also leave the fragment's selection.
     */
    override fun onChanged(list: List<Contact>?) {
        fragment.contacts.clear()
        // Filtering compares each contact's account to contactSource.name, so contacts of other
        // accounts are dropped from the shared list, not just hidden.
        fragment.contacts.addAll(list?.filter { it.account == contactSource.name } as ArrayList<Contact>)
        if (!multiSelect) fragment.selectedContacts.removeAll(fragment.contacts)
        try {
            Timber.d(" " + contactSource.name + "  " + contactSource.type + fragment.contacts.toList().size)
            fragment.view?.findViewById<LottieAnimationView>(R.id.animation_view)!!.cancelAnimation()
            fragment.view?.findViewById<LottieAnimationView>(R.id.animation_view)!!.visibility = View.GONE
            // An account with no matching contacts shows the go back dialog instead of an empty
            // grid.
            if (fragment.contacts.isEmpty()) {
                val activityRef = fragment.activity as AppCompatActivity
                fragment.showNativeADAndDialog(
                    activityRef.getString(R.string.lb_go_back),
                    activityRef.getString(R.string.lb_no_results_found),
                    activityRef.getString(R.string.lb_your_address_book_looks_clean_and_lean),
                    true
                )
            } else {
                fragment.enableControls()
                Timber.d("sync...size " + fragment.contacts.toList().size)

                val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.rv_contacts)!!
                // Three columns per row, and the null itemAnimator turns off item change
                // animations.
                recyclerView.layoutManager = GridLayoutManager(fragment.activity, 3)
                recyclerView.itemAnimator = null
                // The adapter receives a snapshot copy, so later edits to fragment.contacts do not
                // reach it until the next onChanged.
                val contactList = fragment.contacts.toList()
                val activityRef = fragment.activity as AppCompatActivity
                recyclerView.adapter = ContactsAdapter(
                    contactList, activityRef, multiSelect,
                    SelectionToggleLogger(fragment),
                    ContactViewHandlerThree(fragment)
                )

                // The cache size equals the list size, so every row view, once created, is kept
                // instead of rebound.
                fragment.view?.findViewById<RecyclerView>(R.id.rv_contacts)!!.setItemViewCacheSize(fragment.contacts.size)
            }
        } catch (e: java.lang.Exception) {
            // Any exception, including a NullPointerException from !! on a missing view, is logged
            // and the rest of the update is dropped.
            Timber.e("Exception " + e.message)
        } catch (t: Throwable) {
            Timber.e("Ooops: Something else went wrong")
        }
    }
}
