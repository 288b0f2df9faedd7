/*
 * Updates fragment.selectedContacts from a row's new state, matching on contactId as the other
 * selection toggles do, and writes Timber debug lines: the state on every call, and the new
 * selection size with the contact's name only when an add actually happens.
 */
package app.elvatia.contacts.adapter

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaFragment
import timber.log.Timber

class SelectionToggleLogger(private val fragment: ElvaTiaFragment) : (Contact, Boolean) -> Unit {

    override operator fun invoke(contact: Contact, newSelectedState: Boolean) {
        Timber.d(""+newSelectedState)
        when (newSelectedState) {
            true -> if (fragment.selectedContacts.none { it.contactId == contact.contactId }) {
                fragment.selectedContacts.add(contact)
                Timber.d("dumm..."+fragment.selectedContacts.toList().size+"==="+contact.name+"==="+newSelectedState)
            }
            false -> {
                val matching = fragment.selectedContacts.filter {
                    it.contactId == contact.contactId
                }
                // Removing an id that is not selected finds no matches and changes nothing.
                if (matching.isNotEmpty()) fragment.selectedContacts.removeAll(matching)

            }
        }


    }
}
