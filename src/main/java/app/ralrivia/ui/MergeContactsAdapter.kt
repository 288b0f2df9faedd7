/*
 * Shows merge groups, each a list of contacts stored under a shared value, as cards in the order
 * of keys. onBindViewHolder takes the group's first contact for the name, number, email and
 * address, writes the group size on the card, and paints the card as selected when selectAll is
 * set. Each card's click and long-click listeners receive its group together with this adapter,
 * which exposes the activity and the two callbacks as public fields.
 */
package app.ralrivia.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.inflateView

/**
 * One card per merge group (keys[position] is its shared number or email): the first contact's
 * details and the group size. A tap toggles the whole group, a long press shows it.
 */
class MergeContactsAdapter(
    private val groups: HashMap<String, List<Contact>>,
    private val keys: List<String>,
    @JvmField val context: AppCompatActivity,
    private val selectAll: Boolean,
    @JvmField val clickListener: (List<Contact>, Boolean) -> Unit,
    @JvmField val longClickListener: (List<Contact>) -> Boolean
) : RecyclerView.Adapter<MergeContactsAdapter.GroupViewHolder>() {

    init {
        // Ids are the positions (getItemId), so an id names the same card only as long as keys
        // keeps its order.
        setHasStableIds(true)
    }

    override fun getItemCount() = keys.size

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Every position has its own view type, so a holder is never recycled from one position into
     * another, and the look set on a card's view stays with that card.
     */
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GroupViewHolder(parent.inflateView(R.layout.single_row_contacts))

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        // A key with no group becomes an empty list and first() then throws, so every key must map
        // to a non-empty group.
        val group = groups[keys[position]] ?: emptyList()
        val contact = group.first()
        holder.nameView.text = contact.name
        // "--" is shown when the first contact has no number, and likewise for the email and
        // address below.
        holder.phoneView.text = contact.phoneNumbers.firstOrNull()?.value ?: "--"
        holder.emailView.text = contact.emails.firstOrNull()?.value ?: "--"
        holder.addressView.text = contact.addresses.firstOrNull()?.value ?: "--"
        // The card count is the group size, e.g. three contacts sharing one number show 3.
        holder.duplicateView.text = group.size.toString()
        if (selectAll) {
            AppUtils.setBackgroundResource(context, R.drawable.border_green, holder.itemView)
            holder.duplicateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_duplicates_white, 0, 0, 0)
            // A marked card holds "1" in selectView, which is passed on to the card's click
            // listener.
            holder.selectView.text = "1"
        }
        // New listeners on every bind carry this holder's views and the group now at this
        // position.
        holder.itemView.setOnClickListener(ContactClickListener(holder.selectView, holder.itemView, this, holder.duplicateView, group))
        holder.itemView.setOnLongClickListener(ContactLongClickListener(this, group))
    }

    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val addressView: TextView = itemView.findViewById(R.id.tv_address)
        val phoneView: TextView = itemView.findViewById(R.id.tv_phone_number)
        val duplicateView: TextView = itemView.findViewById(R.id.tv_duplicate)
        val emailView: TextView = itemView.findViewById(R.id.tv_email)
        val selectView: TextView = itemView.findViewById(R.id.tv_selecter)
    }
}
