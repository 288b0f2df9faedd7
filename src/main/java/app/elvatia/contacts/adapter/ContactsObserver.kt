/*
 * Each emitted list replaces fragment.contacts with the entries whose account is phone, device,
 * default or USIM, ignoring case. When nothing remains, the no-results dialog is shown; otherwise
 * the fragment's controls are enabled and a new three-column adapter is installed. The adapter
 * receives a snapshot of the contacts, SelectionToggleAlternate for clicks and
 * ContactViewHandlerTwo for long clicks. Filtering and selection pruning run before the try block,
 * and anything thrown inside the block, Exception or otherwise, ends in the same
 * hide-animation-and-dialog path as the empty case.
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

/**
 * Fills the fragment's contact list from each emission, builds the grid and hides the loading
 * animation. The selected flag is handed to the adapter and applies to every row alike; when it is
 * off (Deselect all), the listed contacts also leave the fragment's selection.
 */
class ContactsObserver(private val fragment: ElvaTiaFragment, private val selected: Boolean) : Observer<List<Contact>> {
    override fun onChanged(it: List<Contact>?) {
        // Clearing first makes each emission replace the previous contents instead of appending to
        // them.
        fragment.contacts.clear()

        // once all contacts are received, filter out the contacts that are not related to the phone
        fragment.contacts.addAll(it?.filter {
            // The ignore-case comparison lets "Phone" or "usim" through; any other account value
            // is dropped.
            it.account.equals("phone", true)
                    || it.account.equals("device", true) || it.account.equals("default", true)
                    || it.account.equals("USIM", true)} as ArrayList<Contact>)
        // removeAll matches by Contact equality, whereas the selection toggles match by contactId.
        if (!selected) fragment.selectedContacts.removeAll(fragment.contacts)

        try {
            fragment.view?.findViewById<LottieAnimationView>(R.id.animation_view)!!.cancelAnimation()
            fragment.view?.findViewById<LottieAnimationView>(R.id.animation_view)!!.visibility = View.GONE

            if (fragment.contacts.isEmpty()) {
                fragment.showNativeADAndDialog((fragment.activity as AppCompatActivity).getString(R.string.lb_go_back), (fragment.activity as AppCompatActivity).getString(R.string.lb_no_results_found), (fragment.activity as AppCompatActivity).getString(R.string.lb_your_address_book_looks_clean_and_lean),true)
            } else {
                fragment.enableControls()
                val rv_contacts = fragment.view?.findViewById<RecyclerView>(R.id.rv_contacts)!!
                rv_contacts.layoutManager = GridLayoutManager(fragment.activity, 3)
                rv_contacts.itemAnimator = null  // disable item animations in recyclerview
                // toList() gives the adapter its own copy, so clearing fragment.contacts on the
                // next emission does not shift its rows.
                val adapter = ContactsAdapter(fragment.contacts.toList(), fragment.activity as AppCompatActivity, selected ,SelectionToggleAlternate(fragment),ContactViewHandlerTwo(fragment))
                rv_contacts.adapter = adapter
                // The cache size equals the contact count, so scrolled-off rows are kept bound
                // instead of being passed to the recycled pool.
                fragment.view?.findViewById<RecyclerView>(R.id.rv_contacts)!!.setItemViewCacheSize(fragment.contacts.size)
            }
        } catch (e: Exception) {
            Timber.e("Exception ${e.message}")
            fragment.view?.findViewById<LottieAnimationView>(R.id.animation_view)!!.cancelAnimation()
            fragment.view?.findViewById<LottieAnimationView>(R.id.animation_view)!!.visibility = View.GONE
            fragment.showNativeADAndDialog((fragment.activity as AppCompatActivity).getString(R.string.lb_go_back), (fragment.activity as AppCompatActivity).getString(R.string.lb_no_results_found), (fragment.activity as AppCompatActivity).getString(R.string.lb_your_address_book_looks_clean_and_lean),true)
        } catch (t: Throwable) {
            Timber.e("Ooops: Something else went wrong")
            fragment.view?.findViewById<LottieAnimationView>(R.id.animation_view)!!.cancelAnimation()
            fragment.view?.findViewById<LottieAnimationView>(R.id.animation_view)!!.visibility = View.GONE
            fragment.showNativeADAndDialog((fragment.activity as AppCompatActivity).getString(R.string.lb_go_back), (fragment.activity as AppCompatActivity).getString(R.string.lb_no_results_found), (fragment.activity as AppCompatActivity).getString(R.string.lb_your_address_book_looks_clean_and_lean),true)
        }


    }

}
