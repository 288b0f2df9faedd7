/*
 * Observer for the full contacts list. On each change it takes the list as the fragment's contacts
 * and hides the loading animation. It then shows either the no-results dialog or a three-column
 * grid backed by ContactsAdapter, with SelectionToggleHandler and ContactViewHandler. Afterwards
 * selectAll decides whether all shown contacts are added to or removed from the fragment's
 * selection, so selectedContacts matches the adapter's checked state.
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
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaFragment
import timber.log.Timber

class ContactsListObserver(
    private val fragment: ElvaTiaFragment,
    private val selectAll: Boolean
) : Observer<List<Contact>> {
    override fun onChanged(list: List<Contact>?) {
        // The cast does not copy, so the fragment and the adapter below hold the same list
        // instance the LiveData delivered.
        fragment.contacts = list as ArrayList<Contact>
        if (fragment.contacts.isEmpty()) {
            Timber.i("ElvaTia Empty List")
            fragment.view?.findViewById<LottieAnimationView>(R.id.animation_view)!!.visibility = View.GONE
            val activityRef = fragment.activity as AppCompatActivity
            fragment.showNativeADAndDialog(
                activityRef.getString(R.string.lb_go_back),
                activityRef.getString(R.string.lb_no_results_found),
                activityRef.getString(R.string.lb_your_address_book_looks_clean_and_lean),
                true
            )
        } else {
            fragment.view?.findViewById<LottieAnimationView>(R.id.animation_view)!!.cancelAnimation()
            fragment.view?.findViewById<LottieAnimationView>(R.id.animation_view)!!.visibility = View.GONE
            fragment.enableControls()
            Timber.d("ElvaTiaFragment total_contacts = " + fragment.contacts.size)

            val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.rv_contacts)!!
            recyclerView.layoutManager = GridLayoutManager(fragment.activity, 3)
            recyclerView.itemAnimator = null
            val activityRef = fragment.activity as AppCompatActivity
            recyclerView.adapter =
                ContactsAdapter(
                    list = fragment.contacts, context = activityRef,
                    selected = selectAll,
                    clickListener = SelectionToggleHandler(fragment),
                    longClickListener = ContactViewHandler(fragment)
                )

            // The cache size equals the list size, so every created row view is retained.
            fragment.view?.findViewById<RecyclerView>(R.id.rv_contacts)!!.setItemViewCacheSize(fragment.contacts.size)
        }

        // This runs after the UI branch even for an empty list, where both addAll and removeAll
        // change nothing.
        if (selectAll) {
            fragment.selectedContacts.addAll(fragment.contacts)
        }
        if (!selectAll) {
            fragment.selectedContacts.removeAll(fragment.contacts)
        }

    }
}
