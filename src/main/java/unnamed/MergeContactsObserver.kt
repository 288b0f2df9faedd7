/*
 * Rebuilds the merge screen of a MergeContactsFragment each time a map from group key to contacts
 * is observed. The id fixed at construction picks one of two nearly identical branches, which
 * differ in the callbacks handed to the adapter and in how contacts are counted. Each branch fills
 * two count views, stops and hides the loading animation, shows a dialog when the map is empty,
 * and installs a new three-column adapter. The untyped fragment and contacts arguments are cast on
 * every update, so they must be a MergeContactsFragment with a created view and a
 * MutableList<Contact>.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import app.ralrivia.ui.ContactsDeselectCallback
import app.ralrivia.ui.ContactsLayoutCallback
import app.ralrivia.ui.ContactsRemoveCallback
import app.ralrivia.ui.ContactsSelectionCallback
import app.ralrivia.ui.MergeContactsAdapter
import timber.log.Timber

/**
 * The fragment's view must exist when an update arrives, because every branch reads it with !! and
 * fails otherwise.
 */
class MergeContactsObserver<T>(
    private val id: Int,
    private val fragment: Any,
    private val contacts: Any,
    private val isMergeContacts: Boolean
) : Observer<T> {
    override fun onChanged(value: T) {
        // Only ids 1 and 0 are handled; any other id throws on the first update rather than at
        // construction.
        when (id) {
            1 -> {
                var contactsList = value as HashMap<String, List<Contact>>
                val fragmentInstance = fragment as MergeContactsFragment
                val listOfContacts = contacts as MutableList<Contact>
                val DEFAULT_POSITION = MergeContactsFragment.DEFAULT_POSITION

                // The entry under the empty key is removed from the observed map itself, so those
                // contacts are neither counted nor listed here. Branch 0 keeps that entry.
                if (contactsList.containsKey(""))
                    contactsList.remove("")

                val addresses = mutableListOf<Contact>()
                val contactsToBeDeleted = mutableListOf<Contact>()
                val keys = mutableListOf<String>()
                // Groups are flattened without removing repeats, so a contact found in two groups
                // appears twice in addresses.
                for (list in contactsList.values)
                    addresses.addAll(list)
                // Keys are copied in the map's iteration order, and the adapter receives this list
                // together with the map.
                for (key in contactsList.keys) {
                    keys.add(key)
                    Timber.d("key...${key}")
                }

                // Repeated contacts in the full list count once here. Example: 200 distinct
                // contacts and groups holding 30 entries give a 15% merge share and an 85% normal
                // share.
                var _totalContacts = listOfContacts.distinct().size.toFloat()
                var _mergePercentage =
                    ((addresses.size.toFloat() / _totalContacts.toFloat()) * 100).toFloat()
                if (_totalContacts == 0f) _mergePercentage = 0f
                var _normalPercentage = (100.0F - _mergePercentage).toFloat()

                fragmentInstance.view!!
                    .findViewById<AppCompatTextView>(R.id.tv_all_contacts).text =
                    _totalContacts.toInt().toString()
                // This count is distinct, so a contact shared by two groups counts once here,
                // although it counts twice in the percentage above.
                fragmentInstance.view!!
                    .findViewById<AppCompatTextView>(R.id.tv_mergecontacts).text =
                    addresses.distinct().size.toString()

                // An empty map means no groups were found, so a dialog with the go-back and
                // no-results strings is shown in place of the list.
                if (contactsList.isEmpty()) {
                    fragmentInstance.showNativeADAndDialog(
                        (fragmentInstance.activity as AppCompatActivity).getString(
                            R.string.lb_go_back
                        ),
                        (fragmentInstance.activity as AppCompatActivity).getString(
                            R.string.lb_no_results_found
                        ),
                        (fragmentInstance.activity as AppCompatActivity).getString(
                            R.string.lb_your_address_book_looks_clean_and_lean
                        ),
                        true
                    )
                    (fragmentInstance.view!!)
                        .findViewById<LottieAnimationView>(R.id.animation_view).visibility =
                        View.GONE
                } else {
                    fragmentInstance.hideBlurAndEnableButtons()
                }
                (fragmentInstance.view!!)
                    .findViewById<LottieAnimationView>(R.id.animation_view).cancelAnimation()

                fragmentInstance.view!!
                    .findViewById<LottieAnimationView>(R.id.animation_view).visibility =
                    View.GONE

                var mAdapter: MergeContactsAdapter
                val rv = (fragmentInstance.view!!)
                    .findViewById<RecyclerView>(R.id.rv_contacts)
                // The grid has three columns.
                rv.layoutManager = GridLayoutManager(fragmentInstance.activity, 3)
                // A new adapter is built on every update and replaces the previous one. In this
                // branch it receives selection and layout callbacks bound to the fragment, and the
                // layout callback also gets the list view.
                mAdapter =
                    MergeContactsAdapter(
                        contactsList,
                        keys,
                        (fragmentInstance.activity as AppCompatActivity),
                        isMergeContacts,
                        ContactsSelectionCallback(fragmentInstance),
                        ContactsLayoutCallback(fragmentInstance, rv)
                    )
                rv.adapter = mAdapter
                rv.visibility = View.VISIBLE
                // The cache size equals the number of groups, so with 12 groups up to 12
                // off-screen item views are kept rather than rebound.
                rv.setItemViewCacheSize(contactsList.size)

                // Without merge mode, the chart is drawn from the two shares and the fragment's
                // selection is emptied. In merge mode, every grouped contact is added to the
                // selection without clearing it first, repeats included.
                if(!isMergeContacts){
                    fragmentInstance.drawPieChart(_normalPercentage, _mergePercentage)
                    fragmentInstance.selectedContacts.clear()
                    Timber.d("${fragmentInstance.selectedContacts.size}")
                } else {
                    fragmentInstance.selectedContacts.addAll(addresses)
                    Timber.d("${fragmentInstance.selectedContacts.size}")
                }
            }

            // This branch mirrors branch 1, but it keeps the empty-key entry, counts the contact
            // list with repeats, and hands the adapter deselect and remove callbacks.
            0 -> {
                var contactsList = value as HashMap<String, List<Contact>>
                val fragmentInstance = fragment as MergeContactsFragment

                val listOfContacts = contacts  as MutableList<Contact>
                val DEFAULT_POSITION = MergeContactsFragment.DEFAULT_POSITION

                val addresses = mutableListOf<Contact>()
                val keys = mutableListOf<String>()
                for (list in contactsList.values)
                    addresses.addAll(list)
                for (key in contactsList.keys) {
                    keys.add(key)
                    Timber.d("key...${key}")
                }

                // Unlike branch 1, repeated contacts in the list are each counted, so 200 entries
                // holding 190 distinct contacts show 200.
                var _totalContacts = listOfContacts.size.toFloat()
                // An empty contact list makes the denominator zero, giving NaN or Infinity rather
                // than an exception, so it is shown as nothing to merge.
                var _mergePercentage =
                    ((addresses.size.toFloat() / _totalContacts.toFloat()) * 100).toFloat()
                if (_totalContacts == 0f) _mergePercentage = 0f
                var _normalPercentage = (100.0F - _mergePercentage).toFloat()

                fragmentInstance.view!!
                    .findViewById<AppCompatTextView>(R.id.tv_all_contacts).text =
                    _totalContacts.toInt().toString()
                fragmentInstance.view!!
                    .findViewById<AppCompatTextView>(R.id.tv_mergecontacts).text =
                    addresses.distinct().size.toString()

                // The empty-map check runs after the counts are written, so the views show zero
                // groups while the dialog is shown.
                if (contactsList.isEmpty()) {
                    fragmentInstance.showNativeADAndDialog(
                        (fragmentInstance.activity as AppCompatActivity).getString(
                            R.string.lb_go_back
                        ),
                        (fragmentInstance.activity as AppCompatActivity).getString(
                            R.string.lb_no_results_found
                        ),
                        (fragmentInstance.activity as AppCompatActivity).getString(
                            R.string.lb_your_address_book_looks_clean_and_lean
                        ),
                        true
                    )
                    (fragmentInstance.view!!)
                        .findViewById<LottieAnimationView>(R.id.animation_view).visibility =  View.GONE
                } else {
                    fragmentInstance.hideBlurAndEnableButtons()
                }
                (fragmentInstance.view!!)
                    .findViewById<LottieAnimationView>(R.id.animation_view).cancelAnimation()

                fragmentInstance.view!!
                    .findViewById<LottieAnimationView>(R.id.animation_view).visibility =
                    View.GONE

                var mAdapter: MergeContactsAdapter
                val rv = (fragmentInstance.view!!)
                    .findViewById<RecyclerView>(R.id.rv_contacts)
                rv.layoutManager = GridLayoutManager(fragmentInstance.activity, 3)
                // The remove callback gets the same list view that this adapter is attached to.
                mAdapter =
                    MergeContactsAdapter(
                        contactsList,
                        keys,
                        (fragmentInstance.activity as AppCompatActivity),
                        isMergeContacts,
                        ContactsDeselectCallback(fragmentInstance),
                        ContactsRemoveCallback(fragmentInstance, rv)
                    )
                rv.adapter = mAdapter
                rv.visibility = View.VISIBLE
                rv.setItemViewCacheSize(contactsList.size)

                // As in branch 1, the chart is drawn only outside merge mode, and merge mode adds
                // every grouped contact to the selection without clearing it.
                if(!isMergeContacts){
                    fragmentInstance.drawPieChart(_normalPercentage, _mergePercentage)
                    fragmentInstance.selectedContacts.clear()
                    Timber.d("${fragmentInstance.selectedContacts.size}")
                } else {
                    fragmentInstance.selectedContacts.addAll(addresses)
                }
            }

            else -> throw NullPointerException()
        }
    }
}
