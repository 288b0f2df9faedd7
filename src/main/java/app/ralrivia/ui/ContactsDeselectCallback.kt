/*
 * Adds the given contacts to the fragment's selectedContacts when the flag is true, and removes
 * them when it is false.
 */
package app.ralrivia.ui

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment
import timber.log.Timber

class ContactsDeselectCallback(private val fragment: MergeContactsFragment) : (List<Contact>, Boolean) -> Unit{

    override fun invoke(selectedcontact: List<Contact>, booleanValue: Boolean) {


        Timber.d(booleanValue.toString())
        if(booleanValue){
            fragment.selectedContacts.addAll(selectedcontact)
        } else {
            fragment.selectedContacts.removeAll(selectedcontact)
        }

    }

}
