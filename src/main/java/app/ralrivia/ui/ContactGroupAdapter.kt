/*
 * Shows one row per contact with its name, first address, first phone number and first email, plus
 * a duplicate count looked up by the contact's name. Rows are bound by position, and the click and
 * long-click handlers are built from the holder, this adapter and that position. Both item ids and
 * view types equal the position, so each row is keyed to its index in the list.
 */
package app.ralrivia.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.inflateView

class ContactGroupAdapter(@JvmField val list: List<Contact>,
                          private val duplicateCounts: Map<String,Int>?,
                          @JvmField val context: Context,
                          private val highlightDuplicates: Boolean,
                          @JvmField val clickListener: (Contact, Boolean) -> Unit,
                          @JvmField val longClickListener: (Contact) -> Boolean
) : RecyclerView.Adapter<ContactGroupAdapter.ContactViewHolder>() {

    init {
        // Stable ids come from getItemId, which returns the position itself, so an id only stays
        // correct while the list order does not change.
        setHasStableIds(true)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.nameView.text = list[position].name ?: ""
        // Each missing field shows "--" rather than an empty string, so empty address, phone and
        // email lists give a visible placeholder.
        if((list[position].addresses.size)==0){
            holder.addressView.text = "--"
        }else{
            holder.addressView.text = list[position].addresses[0].value
        }
        if((list[position].phoneNumbers.size)==0){
            holder.phoneView.text = "--"
        }else{
            holder.phoneView.text = list[position].phoneNumbers[0].value
            // A contact whose name equals its first phone number (for example, one saved as
            // "5551234" with number "5551234") shows "--" as its name, so the number is not shown
            // twice.
            if(list[position].phoneNumbers[0].value==list[position].name){
                holder.nameView.text="--"
            }
        }
        if((list[position].emails.size)==0){
            holder.emailView.text = "--"
        }else{
            holder.emailView.text = list[position].emails[0].value
        }
        // In highlight mode every row gets the green border, the white duplicates icon and
        // selector text "1".
        if(highlightDuplicates){
            AppUtils.setBackgroundResource(context,R.drawable.border_green,holder.itemView)
            holder.duplicateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_duplicates_white, 0, 0, 0)
            holder.selectView.text = "1"
        }

        // When duplicateCounts is null or has no entry for the name, get yields null, and toString
        // on that null shows the text "null".
        holder.duplicateView.text = duplicateCounts?.get(list[position].name).toString() //count of duplicates
        // New listeners are attached on every bind and capture this position.
        holder.itemView.setOnClickListener(ContactHolderToggleListener(holder,this,position))
        holder.itemView.setOnLongClickListener(ItemLongClickListener(this,position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        return ContactViewHolder(parent.inflateView(R.layout.single_row_contacts))
    }

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(position: Int) = position

    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val addressView: TextView = itemView.findViewById(R.id.tv_address)
        val phoneView: TextView = itemView.findViewById(R.id.tv_phone_number)
        @JvmField val duplicateView: TextView = itemView.findViewById(R.id.tv_duplicate)
        val emailView: TextView = itemView.findViewById(R.id.tv_email)
        @JvmField var selectView: TextView = itemView.findViewById(R.id.tv_selecter)



        override fun onClick(v: View) {}

        override fun onLongClick(v: View): Boolean {
            return true //consume touch
        }
    }
}
