/*
 * Opens a merge dialog that lists the given contacts through a ContactsAdapter, keeps it in the
 * fragment's adapter field, shows it, and returns true so the event counts as handled.
 */
package app.ralrivia.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.contactdialog.ContactListDialog
import app.ui.contactdialog.ContactsAdapter
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment

class ContactsRemoveCallback(private val fragment: MergeContactsFragment, private val recyclerView: RecyclerView) : (List<Contact>) -> Boolean{

    override fun invoke(contacts: List<Contact>): Boolean {
        // Throws a ClassCastException unless the activity is an AppCompatActivity and the list is
        // an ArrayList.
        fragment.adapter = ContactListDialog((fragment.activity as AppCompatActivity), ContactsAdapter(fragment.activity as AppCompatActivity, contacts as ArrayList<Contact>, fragment), recyclerView.context.getString(R.string.lb_merge))
        fragment.adapter!!.show()
        // The dialog stays open when the user touches outside it.
        fragment.adapter!!.setCanceledOnTouchOutside(false)
        return true
    }

}
