/*
 * Selects or deselects every contact in the given list whose name matches the tapped contact,
 * adding them to or removing them from the fragment's selectedContacts.
 */
package app.ralrivia.ui

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment
import timber.log.Timber

class ContactsListCallback(private val contacts: List<Contact>, private val fragment: MergeContactsFragment) : (Contact, Boolean) -> Unit{

    override fun invoke(selectedcontact: Contact, booleanValue: Boolean) {


        Timber.d(booleanValue.toString())
        if(booleanValue){
            // Matching is by name, so tapping "Ann" when the list holds three "Ann" entries adds
            // all three.
            val toList = contacts.filter { c -> c?.name == selectedcontact.name }
            fragment.selectedContacts.addAll(toList.toList())
        } else {
            val toList = contacts.filter { c -> c?.name == selectedcontact.name }
            fragment.selectedContacts.removeAll(toList.toList())
        }

    }

}
