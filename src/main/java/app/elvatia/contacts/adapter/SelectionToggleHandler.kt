/*
 * Applies a row's selection state to fragment.selectedContacts by contactId; adding skips an id
 * already present, so repeated true calls keep one entry.
 */
package app.elvatia.contacts.adapter

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaFragment

class SelectionToggleHandler(private val fragment: ElvaTiaFragment) : (Contact, Boolean) -> Unit {

    override operator fun invoke(contact: Contact, newSelectedState: Boolean) {
        when (newSelectedState) {
            true -> if (fragment.selectedContacts.none { it.contactId == contact.contactId }) fragment.selectedContacts.add(contact)
            false -> {
                // Matches are collected into a separate list before removeAll, so two entries with
                // id 7 both go and the collection is not edited while being filtered.
                val matching = fragment.selectedContacts.filter {
                    it.contactId == contact.contactId
                }
                if (matching.isNotEmpty()) fragment.selectedContacts.removeAll(matching)

            }
        }
    }
}
