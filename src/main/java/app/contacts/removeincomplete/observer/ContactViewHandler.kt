/*
 * Long-click callback that opens the given contact in the device contacts view by its id as a
 * string, and always returns true.
 */
package app.contacts.removeincomplete.observer

import androidx.appcompat.app.AppCompatActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts.RemoveIncompleteFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.viewSpecificContact

class ContactViewHandler(
    private val fragment: RemoveIncompleteFragment
) : (Contact) -> Boolean {

    override fun invoke(it: Contact): Boolean {
        // Requires the fragment to be attached to an AppCompatActivity, because the cast fails
        // otherwise.
        val context = fragment.activity as AppCompatActivity
        viewSpecificContact(context, it.contactId.toString())
        return true
    }
}
