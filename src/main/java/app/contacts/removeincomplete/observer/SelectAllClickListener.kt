/*
 * Toggles select-all on the incomplete-contacts screen. Each tap flips fragment.allSelected,
 * relabels the toggle to the action the next tap will perform, and asks the fragment to observe
 * contacts again with the new selection state.
 */
package app.contacts.removeincomplete.observer

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts.RemoveIncompleteFragment

class SelectAllClickListener(private val fragment: RemoveIncompleteFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!fragment.allSelected) {
            val selectAllText: TextView? = fragment.view?.findViewById<AppCompatTextView>(R.id.lb_select_all)
            // The !! throws if the fragment has no view or if the layout lacks lb_select_all.
            selectAllText!!.text = ((fragment.activity as AppCompatActivity).resources.getString(R.string.common_lb_de_select_all))

            // observeContacts runs here before allSelected becomes true, while the deselect branch
            // sets the flag first.
            fragment.observeContacts(true)
            fragment.allSelected = true

        } else {
            val selectAllText: TextView? = fragment.view?.findViewById<AppCompatTextView>(R.id.lb_select_all)
            selectAllText!!.text = ((fragment.activity as AppCompatActivity).resources.getString(R.string.common_lb_select_all))

            fragment.allSelected = false
            fragment.observeContacts(false)
        }

    }
}
