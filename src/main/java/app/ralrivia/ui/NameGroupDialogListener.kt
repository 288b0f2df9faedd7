/*
 * Runs when a contact is tapped. It collects every contact whose name equals the tapped contact's
 * name, the tapped one included, into a new list. It shows them in a ContactListDialog titled with
 * the merge label and stores that dialog on the fragment as adapter.
 */
package app.ralrivia.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.contactdialog.ContactListDialog
import app.ui.contactdialog.ContactsAdapter
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment

internal class NameGroupDialogListener (val contacts: List<Contact>, val fragment: MergeContactsFragment, val recyclerView: RecyclerView) : Function1<Contact, Boolean>{
    override fun invoke(contact: Contact): Boolean {
        // Uses exact, case-sensitive equality, so "Ann" and "ann" land in different groups.
        val groupData = ArrayList<Contact>()
        contacts.forEach {
            if (it?.name == contact.name)
                groupData.add(it)
        }
        fragment.adapter = ContactListDialog(fragment.activity as AppCompatActivity, ContactsAdapter(fragment.activity as AppCompatActivity, groupData, fragment), recyclerView.context.getString(R.string.lb_merge))
        fragment.adapter!!.show()
        // The dialog can be left only through its own controls, not by touching outside it.
        fragment.adapter!!.setCanceledOnTouchOutside(false)
        return true
    }
}
