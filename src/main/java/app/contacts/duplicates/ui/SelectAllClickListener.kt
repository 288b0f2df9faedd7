/*
 * Toggles select-all on the remove-duplicates screen using the fragment's selectAllFlag. The label
 * switches to the opposite action, and the fragment reloads contacts with a flag equal to the new
 * mode. The drawer menu is locked first on every tap.
 */
package app.contacts.duplicates.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesFragment

class SelectAllClickListener(private val fragment: RemoveFullDuplicatesFragment) :
        View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.drawer?.setMenuLocked(true)
        if (!fragment.selectAllFlag) {
            //in select mode all mode
            fragment.view!!.findViewById<AppCompatTextView>(R.id.lb_select_all).text =
                    (fragment.activity as AppCompatActivity).resources.getString(R.string.common_lb_de_select_all)
            fragment.loadContacts(true)
            // The flag is set only after loadContacts(true) returns, while in the other branch it
            // is cleared before loadContacts(false) runs.
            fragment.selectAllFlag = true
        } else {
            //in de select mode all mode
            fragment.view!!.findViewById<AppCompatTextView>(R.id.lb_select_all).text =
                    (fragment.activity as AppCompatActivity).resources.getString(R.string.common_lb_select_all)
            fragment.selectAllFlag = false
            fragment.loadContacts(false)
        }
    }
}
