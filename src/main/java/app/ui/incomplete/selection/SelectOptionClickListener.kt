/*
 * Handles a click on the incomplete-contacts option screen by requesting a Tapdaq interstitial,
 * showing one straight away, then navigating to the main fragment.
 */
package app.ui.incomplete.selection

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.selection.SelectOptionRemoveIncompleteFragment
import com.tapdaq.sdk.Tapdaq
import com.tapdaq.sdk.listeners.TMAdListener
import timber.log.Timber

class SelectOptionClickListener(val fragment: SelectOptionRemoveIncompleteFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        Tapdaq.getInstance().loadInterstitial(fragment.activity as AppCompatActivity, TMAdListener())
        // Show is called right after the load request without waiting for a listener callback, so
        // whether an ad appears depends on one being ready already.
        Tapdaq.getInstance().showInterstitial(fragment.activity as AppCompatActivity, TMAdListener())
        // If navigate throws IllegalArgumentException, for example because the action is not valid
        // from the current destination, the error is only logged and the click otherwise does
        // nothing.
        try {
            val navController = NavHostFragment.findNavController(fragment)
            navController
                .navigate(R.id.action_selectOptionRemoveIncompleteFragment_to_mainFragment)
        } catch (e: IllegalArgumentException) {
            Timber.e(e.message)
        }
    }
}
