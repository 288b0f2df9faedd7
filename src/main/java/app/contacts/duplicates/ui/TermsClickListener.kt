/*
 * Opens the terms and conditions screen from the duplicate-removal fragment after showing an
 * interstitial ad. The drawer menu is closed, then locked, and only after that is navigation
 * attempted.
 */
package app.contacts.duplicates.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesFragment
import com.tapdaq.sdk.Tapdaq
import app.util.AppUtils
import timber.log.Timber

internal class TermsClickListener(
    private val removeFullDuplicatesFragment: RemoveFullDuplicatesFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val removeFullDuplicatesFragment = removeFullDuplicatesFragment

        //Tapdaq : interstitial ad
        val tapdaq = AppUtils.loadInterstitial(Tapdaq.getInstance(), removeFullDuplicatesFragment.activity as AppCompatActivity)
        // The result of loadInterstitial is passed straight to showInterstitial, and a null
        // activity makes either cast throw.
        AppUtils.showInterstitial(tapdaq, removeFullDuplicatesFragment.activity as AppCompatActivity)

        removeFullDuplicatesFragment.drawer?.closeMenu()
        try {
            removeFullDuplicatesFragment.drawer?.setMenuLocked(true)
            // The action must be valid from the current destination. If it isn't, navigate's
            // IllegalArgumentException is logged and the menu stays locked.
            NavHostFragment.findNavController(removeFullDuplicatesFragment).navigate(R.id.action_removeFullDuplicatesFragment_to_termsAndConditionsFragment)
        } catch (e: IllegalArgumentException) {
            Timber.e(e.message)
        }
    }
}
