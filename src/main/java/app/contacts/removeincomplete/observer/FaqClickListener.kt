/*
 * Handles the FAQ tap: it shows an interstitial, closes the side menu, then locks it and navigates
 * to the FAQ screen. It logs the IllegalArgumentException that navigate throws when the action
 * isn't valid from the current destination.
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

class FaqClickListener(private val fragment: RemoveIncompleteFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        AppUtils.showInterstitial(
                AppUtils.loadInterstitial(
                        Tapdaq.getInstance(),
                        fragment.activity as AppCompatActivity
                ), fragment.activity as AppCompatActivity
        )
        // The menu is closed before it is locked, so the FAQ screen opens with the menu shut and
        // locked.
        fragment.menuController?.closeMenu()

        try {
            fragment.menuController?.setMenuLocked(true)
            fragment.findNavController().navigate(R.id.action_removeIncompleteFragment_to_FAQFragment)
        } catch (e: java.lang.IllegalArgumentException) {
            Timber.e(e.message)
        }

    }
}
