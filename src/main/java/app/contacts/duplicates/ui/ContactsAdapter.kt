/*
 * Binds a list of contacts into grid rows showing the name, first address, first phone number and
 * first email, with "--" for any that are absent, plus a count looked up by name. Clicks and long
 * clicks on a row go to the two lambdas through listener objects built with the row position.
 * markSelected styles every row as selected.
 */
package app.contacts.duplicates.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.inflateView

class ContactsAdapter(val list: List<Contact>, val duplicateCounts: Map<String, Int>?, val context: Context, val markSelected: Boolean, val clickListener: (Contact, Boolean) -> Unit, val longClickListener: (Contact) -> Boolean) : RecyclerView.Adapter<ContactsAdapter.ContactViewHolder>() {

    init {
        // Stable ids pair with getItemId, which returns the position, so an item's id is just its
        // index in list.
        setHasStableIds(true)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val name = list[position].name
        holder.nameView.text = name ?: ""
        if (list[position].addresses.size == 0) {
            holder.addressView.text = "--"
        } else holder.addressView.text = list[position].addresses[0].value
        if (list[position].phoneNumbers.size == 0) {
            holder.phoneView.text = "--"
        } else {
            holder.phoneView.text = list[position].phoneNumbers[0].value
            // When a contact's name equals its first phone number, the name field shows "--" so
            // the number is not shown twice. For example, name "555" with first number "555" shows
            // "--" and "555".
            if (list[position].phoneNumbers[0].value == list[position].name)
                holder.nameView.text = "--"
        }
        if (list[position].emails.size == 0) {
            holder.emailView.text = "--"
        } else holder.emailView.text = list[position].emails[0].value
        // The flag applies to the whole adapter, so either all rows or no rows get the green
        // border, the white icon and the "1" selector text.
        if (markSelected) {
            holder.itemView.background = ContextCompat.getDrawable(context, R.drawable.border_green)
            holder.duplicateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_duplicates_white, 0, 0, 0)
            holder.selecterView.text = "1"
        }
        // The count is found by name in duplicateCounts, so contacts that share a name show the
        // same number.
        holder.duplicateView.text = duplicateCounts?.get(list[position].name)
                .toString()
        holder.itemView.setOnClickListener(ItemClickListener(holder, this, position))
        holder.itemView.setOnLongClickListener(ItemLongClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view =
                parent.inflateView(
                        R.layout.single_row_contacts
                )
        return ContactViewHolder(view)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder built for one position is not handed to
        // another position from the shared pool.
        return position
    }

    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener, View.OnLongClickListener {


        override fun onClick(v: View?) {

        }

        override fun onLongClick(v: View?): Boolean {

            return true
        }

        /**
         * Each holder looks up its views once, when it is built, which keeps findViewById out of
         * onBindViewHolder.
         */
        val nameView: TextView =
                itemView.findViewById(R.id.tv_name)
        val addressView: TextView =
                itemView.findViewById(R.id.tv_address)
        val phoneView: TextView =
                itemView.findViewById(R.id.tv_phone_number)
        val emailView: TextView =
                itemView.findViewById(R.id.tv_email)
        @JvmField val duplicateView: TextView =
                itemView.findViewById(R.id.tv_duplicate)
        @JvmField var selecterView: TextView =
                itemView.findViewById(R.id.tv_selecter)
    }
}
