/*
 * Handles a long press by showing a dialog titled "Duplicates" with every contact whose name
 * equals the pressed one. The dialog is kept in fragment.adHelper, and returning true consumes the
 * press.
 */
package app.contacts.duplicates.ui

import androidx.appcompat.app.AppCompatActivity
import app.ui.contactdialog.ContactListDialog
import app.ui.contactdialog.ContactsAdapter
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesFragment

class ContactLongSelectListener(
    private val contacts: List<Contact?>,
    private val fragment: RemoveFullDuplicatesFragment
) : (Contact) -> Boolean {
    override fun invoke(contact: Contact): Boolean {
        // Matching is by name equality only, so the pressed contact is included if it is in the
        // list.
        val filterList = contacts.filter { it?.name == contact.name }
        val contactsAdapter: ContactsAdapter = ContactsAdapter(
            fragment.activity as AppCompatActivity,
            ArrayList(filterList.filterNotNull()),
            fragment
        )

        fragment.adHelper = ContactListDialog(
            fragment.activity as AppCompatActivity,
            contactsAdapter,
            "Duplicates"
        )

        fragment.adHelper!!.show()
        // Only explicit dialog actions can close it, not a tap outside.
        fragment.adHelper!!.setCanceledOnTouchOutside(false)
        return true
    }
}
