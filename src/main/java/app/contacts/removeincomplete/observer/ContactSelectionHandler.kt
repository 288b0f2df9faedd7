/*
 * Keeps the fragment's selectedContacts list in step with a row's checked state, matching contacts
 * by contactId. Checking adds at most one entry per id, and unchecking removes every entry with
 * that id.
 */
package app.contacts.removeincomplete.observer

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts.RemoveIncompleteFragment
import timber.log.Timber

class ContactSelectionHandler(
    private val fragment: RemoveIncompleteFragment
) : (com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact, Boolean) -> Unit {

    override fun invoke(it: com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact, isChecked:Boolean) {
        act(fragment, it, isChecked)
    }

}

private fun act(fragment: RemoveIncompleteFragment, it: com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact, isChecked: Boolean) {
    if (isChecked) {
        if (!fragment.selectedContacts.any { item -> item.contactId == it.contactId }) {
                fragment.selectedContacts.add(it)
                Timber.d("dumm..." + fragment.selectedContacts.size + "===" + it.name + "===" +isChecked)
        }
    } else {
        // Matching by id and then removing the matches drops all entries that share the id, not
        // only the instance that was passed in.
        val items = fragment.selectedContacts.filter { item -> item.contactId == it.contactId }
        if (items.isNotEmpty()) fragment.selectedContacts.removeAll(items)
    }
}
