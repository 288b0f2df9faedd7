/*
 * Binds a fixed list of contacts into rows that show the name, the first address, the first phone
 * number and the first email, with "--" for any missing field. Row clicks go to
 * ItemSelectClickListener and long clicks to ItemLongClickListener, both created on each bind with
 * the row position. When highlighted is set, every row gets a green border and its selector label
 * reads "1".
 */
package app.contacts.removeincomplete.observer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.inflateView

class ContactsIncompleteAdapter(
    @JvmField val list: List<Contact>,
    @JvmField val context: Context,
    val highlighted: Boolean,
    @JvmField val clickListener: (Contact, Boolean) -> Unit,
    @JvmField val longClickListener: (Contact) -> Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable ids here are row positions (see getItemId), so an id stays tied to a contact only
        // while the list keeps its order.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ContactViewHolder) {
            val name = list[position].name
            nameView.text = name ?: ""
            if (list[position].addresses.size == 0) addressView.text = "--"
            else addressView.text = list[position].addresses[0].value
            if (list[position].phoneNumbers.size == 0) phoneView.text = "--"
            else {
                phoneView.text = list[position].phoneNumbers[0].value
                // When the display name equals the first phone number, the name column shows "--"
                // so the same value is not shown twice.
                if (list[position].phoneNumbers[0].value == list[position].name) nameView.text =
                    "--"
            }
            if (list[position].emails.size == 0) emailView.text = "--"
            else emailView.text = list[position].emails[0].value

            // There is no else branch to undo this. Because getItemViewType gives each position
            // its own type, a holder is only rebound at its own position, and highlighted is fixed
            // for the whole adapter.
            if (highlighted) {
                AppUtils.setBackgroundResource(context, R.drawable.border_green, itemView)
                selecterView.text = "1"
            }
            itemView.setOnClickListener(ItemSelectClickListener(this, this@ContactsIncompleteAdapter, position))
            itemView.setOnLongClickListener(ItemLongClickListener(this@ContactsIncompleteAdapter, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContactViewHolder(
            parent.inflateView(
                R.layout.single_row_contacts_incomplete
            )
        )
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position makes every row its own view type. RecyclerView then never reuses
        // a holder for another position, at the cost of inflating one layout per row.
        return position
    }

    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val nameView: TextView = itemView.findViewById<TextView>(R.id.tv_name)
        val addressView: TextView = itemView.findViewById<TextView>(R.id.tv_address)
        val phoneView: TextView = itemView.findViewById<TextView>(R.id.tv_phone_number)
        val emailView: TextView = itemView.findViewById<TextView>(R.id.tv_email)
        @JvmField val selecterView: TextView = itemView.findViewById<TextView>(R.id.tv_selecter)

        override fun onClick(view: View) {
        }

    }
}
