/*
 * Lists contact sources, one row each, showing the public name, a provider label and, for known
 * providers, a logo. Google and Samsung are matched by account type. Other types are matched by
 * source name against Yahoo, Outlook and Microsoft. Tapping a row passes that row's ContactSource
 * to clickListener.
 */
package app.ui.contactsync.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.ContactSource
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.inflateView

class AccountsAdapter(val items: List<ContactSource>, private val context: Context, val clickListener: (ContactSource) -> Unit) : RecyclerView.Adapter<AccountsAdapter.AccountViewHolder>() {


    init {
        // Ids are positions, so an id follows the slot, not the account; inserting or removing
        // items changes which source an id refers to.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position is its own view type, so a recycled holder only ever returns to the position
     * it was created for.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        holder.accountName.text = items[position].publicName;
        when (items[position].type) {
            "com.google" -> {
                holder.accountType.text = "Google"
                holder.accountLogo.setImageDrawable(context.resources.getDrawable(R.drawable.ic_gmail))
            }
            "com.osp.app.signin" -> {
                holder.accountType.text = "Samsung"
                holder.accountLogo.setImageDrawable(context.resources.getDrawable(R.drawable.ic_samsung))
            }
            else -> {
                when {
                    // The check ignores case, so a source named "YAHOO" still gets the Yahoo label
                    // and logo. It is reached only when the type is neither com.google nor
                    // com.osp.app.signin.
                    items[position].name.equals("Yahoo", true) -> {
                        holder.accountType.text = "Yahoo"
                        holder.accountLogo.setImageDrawable(context.resources.getDrawable(R.drawable.ic_yahoo))
                    }
                    items[position].name.equals("Outlook", true) -> {
                        holder.accountType.text = "Outlook"
                        holder.accountLogo.setImageDrawable(context.resources.getDrawable(R.drawable.ic_outlook))
                    }
                    items[position].name.equals("Microsoft", true) -> {
                        holder.accountType.text = "Microsoft"
                        holder.accountLogo.setImageDrawable(context.resources.getDrawable(R.drawable.ic_window))
                    }
                    else -> {
                        // Unknown providers repeat the public name as the type and keep whatever
                        // logo the inflated layout has.
                        holder.accountType.text = items[position].publicName
                    }
                }
            }
        }

        // The lambda reads items[position] at tap time, using the position captured when the row
        // was bound.
        holder.itemView.setOnClickListener { clickListener(items[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        return AccountViewHolder(parent.inflateView(R.layout.single_row_contacts_sync))
    }

    inner class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        override fun onClick(v: View?) {

        }

        /**
         * Looked up once per holder, so the single_row_contacts_sync layout must contain these
         * three ids.
         */
        val accountType = itemView.findViewById<TextView>(R.id.tv_account_type)
        val accountName = itemView.findViewById<TextView>(R.id.tv_account_name)
        val accountLogo = itemView.findViewById<ImageView>(R.id.img_account_logo)


    }

}
