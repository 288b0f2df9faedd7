/*
 * Click handler that shows an interstitial ad, closes the side menu, locks it, and then navigates
 * from the remove-incomplete screen to the terms screen.
 */
package app.contacts.removeincomplete.observer

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import app.util.AppUtils
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts.RemoveIncompleteFragment
import com.tapdaq.sdk.Tapdaq
import timber.log.Timber

class TermsNavigationClickListener(private val fragment: RemoveIncompleteFragment) : View.OnClickListener {
    override fun onClick(it: View) {
        act(fragment)
    }

    private fun act(fragment: RemoveIncompleteFragment) {
        val interstitial =
            AppUtils.loadInterstitial(Tapdaq.getInstance(), fragment.activity as AppCompatActivity)
        AppUtils.showInterstitial(interstitial, fragment.activity as AppCompatActivity)

        fragment.menuController?.closeMenu()
        try {
            // The menu is locked before navigating, so it stays locked even when navigation fails.
            fragment.menuController?.setMenuLocked(true)
            fragment.findNavController().navigate(R.id.action_removeIncompleteFragment_to_termsAndConditionsFragment)
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex.message)
        }

    }
}
