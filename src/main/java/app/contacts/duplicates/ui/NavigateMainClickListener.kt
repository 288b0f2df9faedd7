/*
 * Handles a tap that leaves the remove-duplicates screen for the main screen. It locks the
 * fragment's drawer menu, shows an interstitial ad loaded from the ad SDK instance, and then
 * navigates along the action to the main fragment.
 */
package app.contacts.duplicates.ui

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesFragment
import com.tapdaq.sdk.Tapdaq
import app.util.AppUtils
import androidx.appcompat.app.AppCompatActivity
import timber.log.Timber

class NavigateMainClickListener(private val fragment: RemoveFullDuplicatesFragment) :
        View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.drawer?.setMenuLocked(true)
        AppUtils.showInterstitial(AppUtils.loadInterstitial(Tapdaq.getInstance(),
                fragment.activity as AppCompatActivity), fragment.activity as AppCompatActivity)
        try {
            fragment.drawer?.setMenuLocked(true)
            // navigate throws IllegalArgumentException when the action is not known from the
            // current destination, for example when a repeated tap has already left this screen.
            // The error is only logged.
            NavHostFragment.findNavController(fragment).navigate(R.id.action_removeFullDuplicatesFragment_to_mainFragment)
        } catch (e: java.lang.IllegalArgumentException) {
            Timber.e(e.message)
        }
    }
}
