/*
 * Binds a read-only list of Contact to rows that show the name and the first address, phone number
 * and email, using "--" where a list is empty. Ids and view types both equal the row position, and
 * onCreateViewHolder ignores the view type, so every row inflates the same layout. The
 * adapter-wide selected flag marks all rows alike, and each bind attaches fresh click and
 * long-click listeners that receive the holder or adapter plus the position.
 */
package app.elvatia.contacts.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.inflateView
import app.util.AppUtils

class ContactsAdapter(val list: List<Contact>,
                      val context: Context,
                      val selected: Boolean,
                      val clickListener: (Contact, Boolean) -> Unit,
                      val longClickListener: (Contact) -> Boolean
) : RecyclerView.Adapter<ContactsAdapter.ContactViewHolder>() {
    init {
        setHasStableIds(true)
    }
    /**
     * Ids equal positions, which stays consistent because ContactsObserver passes in a toList()
     * copy that nothing else holds.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * Giving each position its own type means a recycled holder only goes back to the row it was
     * created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {

        val name = list[position].name
        holder.nameView.text = name ?: ""

        if(list[position].addresses.size == 0){
            holder.addressView.text = "--"
        }else{
            holder.addressView.text = list[position].addresses[0].value
        }

        if(list[position].phoneNumbers.size == 0){
            holder.phoneView.text = "--"
        }else{
            holder.phoneView.text = list[position].phoneNumbers[0].value

            // A first phone number equal to the name blanks the name, e.g. name "5550100" with
            // number "5550100" shows "--".
            if(list[position].phoneNumbers[0].value == list[position].name){
                holder.nameView.text = "--"
            }
        }

        if(list[position].emails.size == 0){
            holder.emailView.text = "--"
        }else{
            holder.emailView.text = list[position].emails[0].value
        }

        // Only the true case writes the marker and green border; a false flag leaves the row as
        // inflated.
        if(selected){
            holder.selecterView.text = "1"
            AppUtils.setBackgroundResource(context, R.drawable.border_green,holder.itemView)
        }

        holder.itemView.setOnClickListener(ItemSelectClickListener(holder,this,position))
        holder.itemView.setOnLongClickListener(ItemLongClickListener(this,position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ContactViewHolder {
        val inflatedView = parent.inflateView(R.layout.single_row_contacts_manual_cleanup)

        return ContactViewHolder(inflatedView)

    }


    inner class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {
        val nameView: TextView = view.findViewById(R.id.tv_name)
        val addressView: TextView = view.findViewById(R.id.tv_address)
        val phoneView: TextView = view.findViewById(R.id.tv_phone_number)
        val emailView: TextView = view.findViewById(R.id.tv_email)
        val selecterView: TextView = view.findViewById(R.id.tv_selecter)

        override fun onClick(v: View?) {
        }
        override fun onLongClick(v: View?): Boolean {
            return true
        }

    }
}
