/*
 * Handles the feedback tap: it shows an interstitial, closes the side menu and navigates straight
 * to the feedback destination by its id, rather than through an action defined on this fragment.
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

class FeedbackClickListener(private val fragment: RemoveIncompleteFragment) : View.OnClickListener {

    /**
     * Shows an interstitial and closes the menu, but unlike the other listeners never locks the menu.
     */
    override fun onClick(view: View?) {
        AppUtils.showInterstitial(
                AppUtils.loadInterstitial(
                        Tapdaq.getInstance(),
                        fragment.activity as AppCompatActivity
                ), fragment.activity as AppCompatActivity
        )
        fragment.menuController?.closeMenu()

        try {
            // An IllegalArgumentException, thrown when the controller's graph has no such
            // destination, is logged, and the tap then does nothing more.
            fragment.findNavController().navigate(R.id.feedbackFragment)
        } catch (e: IllegalArgumentException) {
            Timber.e(e.message)
        }

    }
}
