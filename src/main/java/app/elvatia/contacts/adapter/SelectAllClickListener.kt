/*
 * Toggles between select all and deselect all on each tap, using the fragment's pending flag as
 * the current mode. The label then names the opposite action of the state just applied, and
 * showContacts reloads with every contact checked or unchecked.
 */
package app.elvatia.contacts.adapter

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaFragment

class SelectAllClickListener(private val fragment: ElvaTiaFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // pending false means the contacts are not all selected yet, so this tap selects
        // everything.
        if (!fragment.pending) {
            fragment.view?.findViewById<AppCompatTextView>(R.id.lb_select_all)!!.text =
                (fragment.activity as AppCompatActivity).resources.getString(R.string.common_lb_de_select_all)
            fragment.showContacts(isAllChecked = true)
            fragment.pending = true
        } else {
            fragment.view?.findViewById<AppCompatTextView>(R.id.lb_select_all)!!.text =
                (fragment.activity as AppCompatActivity).resources.getString(R.string.common_lb_select_all)
            fragment.pending = false
            fragment.showContacts(isAllChecked = false)
        }
    }
}
