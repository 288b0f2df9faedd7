/*
 * Keeps fragment.selectedContacts in step with a row's new selection state, matching entries by
 * contactId rather than by object: true adds the contact unless that id is already present, and
 * false removes every entry with that id.
 */
package app.elvatia.contacts.adapter

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaFragment

class SelectionToggleAlternate(private val fragment: ElvaTiaFragment) : (Contact, Boolean) -> Unit {

    override operator fun invoke(contact: Contact, newSelectedState: Boolean) {
        when (newSelectedState) {
            true -> if (fragment.selectedContacts.none { it.contactId == contact.contactId }) fragment.selectedContacts.add(contact)
            false -> {
                val matching = fragment.selectedContacts.filter {
                    it.contactId == contact.contactId
                }
                if (matching.isNotEmpty()) fragment.selectedContacts.removeAll(matching)

            }
        }


    }
}
