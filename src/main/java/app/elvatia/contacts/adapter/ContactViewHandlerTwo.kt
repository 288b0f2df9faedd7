/*
 * ContactsObserver uses this as the adapter's long-click callback: it hands the activity and the
 * contact id string to viewSpecificContact and always returns true.
 */
package app.elvatia.contacts.adapter

import androidx.appcompat.app.AppCompatActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.viewSpecificContact

class ContactViewHandlerTwo(private val fragment: ElvaTiaFragment) : (Contact) -> Boolean {

    override operator fun invoke(contact: Contact): Boolean {
        viewSpecificContact(fragment.activity as AppCompatActivity, contact.contactId.toString())
        // The result is true regardless of the outcome of viewSpecificContact.
        return true
    }


}
