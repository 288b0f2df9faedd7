/*
 * Binds a list of Contact objects to rows that show a name and the first phone number, address and
 * email, and passes tapped contacts to an ItemClickListener. Both binding and clicks read the list
 * by position, so the list must stay in step with what the adapter has been told. Each view holder
 * looks up its four text views once and makes itself its row's click listener.
 */
package app.ui.contactdialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact

class ContactsAdapter(context: Context, val list: ArrayList<Contact>, var recyclerViewItemClickListener: ItemClickListener) :
    RecyclerView.Adapter<ContactsAdapter.ContactViewHolder>() {

    /**
     * A null or empty collection shows "--". Otherwise only the first entry's value shows, so a
     * contact with numbers A and B displays A.
     */
    override fun onBindViewHolder(viewHolder: ContactViewHolder, position: Int) {
        viewHolder.nameView.text = list[position].name

        if (list[position].phoneNumbers.isNullOrEmpty()) {
            viewHolder.phoneView.text = "--"
        } else
            viewHolder.phoneView.text = list[position].phoneNumbers.elementAt(0).value

        if (list[position].addresses.isNullOrEmpty()) {
            viewHolder.addressView.text = "--"
        } else
            viewHolder.addressView.text = list[position].addresses.elementAt(0).value

        if (list[position].emails.isNullOrEmpty()) {
            viewHolder.emailView.text = "--"
        } else
            viewHolder.emailView.text = list[position].emails.elementAt(0).value

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.dialog_item, parent, false)
        return ContactViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ContactViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val addressView: TextView = itemView.findViewById(R.id.tv_address)
        val phoneView: TextView = itemView.findViewById(R.id.tv_phone_number)
        val emailView: TextView = itemView.findViewById(R.id.tv_email)

        override fun onClick(v: View) {
            // Uses the holder's current adapterPosition, so the reported contact is the one bound
            // now, not the one bound when the holder was created.
            recyclerViewItemClickListener.onItemClick(list[this.adapterPosition])
        }

        init {
            v.setOnClickListener(this)
        }

    }

    interface ItemClickListener {
        fun onItemClick(contact: Contact)
    }

}
