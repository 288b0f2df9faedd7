/*
 * Keeps the fragment's selection in step with a checkbox on a duplicate name group. Checking adds
 * the first same-name contact to selectedContacts and every same-name contact to
 * fragment.contacts. Unchecking removes them all from both.
 */
package app.contacts.duplicates.ui

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesFragment
import timber.log.Timber

class ContactSelectListener(
    private val duplicateContacts: List<Contact?>,
    private val fragment: RemoveFullDuplicatesFragment
) : (Contact, Boolean) -> Unit {
    override fun invoke(contact: Contact, isChecked: Boolean) {
        Timber.d(isChecked.toString())
        if (isChecked) {
            //Filter contact list if checked
            val filterList = duplicateContacts.filter { it?.name == contact.name }
            // Only one member per name goes into selectedContacts. The call first() throws if no
            // contact in duplicateContacts has this name.
            fragment.selectedContacts.add(duplicateContacts.first { it?.name == contact.name }!!)
            fragment.contacts.addAll(filterList.filterNotNull())
            Timber.d(isChecked.toString() + "====" + fragment.selectedContacts.size + " == " + fragment.selectedContacts)
        } else {
            //Remove every contact with the same name when unchecked
            val filterList = duplicateContacts.filter { it?.name == contact.name }
            // removeAll drops every matching occurrence, including any added by earlier checks.
            fragment.selectedContacts.removeAll(duplicateContacts.filter { it?.name == contact.name })
            fragment.contacts.removeAll(filterList.filterNotNull())
            Timber.d(isChecked.toString() + "====" + fragment.selectedContacts.size + " == " + fragment.selectedContacts)
        }
    }
}
