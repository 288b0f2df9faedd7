/*
 * Handles the back tap on the incomplete-contacts screen: it locks the side menu, shows an
 * interstitial from AppUtils, then navigates to the option-selection screen. The host activity
 * must be an AppCompatActivity and the fragment attached, or the cast fails.
 */
package app.contacts.removeincomplete.observer

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts.RemoveIncompleteFragment
import com.tapdaq.sdk.Tapdaq
import app.util.AppUtils
import timber.log.Timber

class BackClickListener(private val fragment: RemoveIncompleteFragment) : View.OnClickListener {

    /**
     * Unlike the other menu listeners, this locks the menu first and never closes the menu.
     */
    override fun onClick(v: View?) {
        fragment.menuController?.setMenuLocked(true)
        AppUtils.showInterstitial(
                AppUtils.loadInterstitial(
                        Tapdaq.getInstance(),
                        fragment.activity as AppCompatActivity
                ), fragment.activity as AppCompatActivity
        )
        try {
            fragment.menuController?.setMenuLocked(true)
            // navigate throws IllegalArgumentException if this action isn't valid from the current
            // destination, e.g. on a second tap after leaving; here it is only logged.
            fragment.findNavController().navigate(R.id.action_removeIncompleteFragment_to_selectOptionRemoveIncompleteFragment)
        } catch (e: IllegalArgumentException) {
            Timber.e(e.message)
        }

    }
}
