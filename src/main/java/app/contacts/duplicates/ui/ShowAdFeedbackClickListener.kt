/*
 * Opens the feedback screen from the remove-duplicates screen, after showing an interstitial ad
 * loaded from the ad SDK instance and closing the fragment's drawer menu.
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

class ShowAdFeedbackClickListener(private val fragment: RemoveFullDuplicatesFragment) :
        View.OnClickListener {
    override fun onClick(view: View?) {
        AppUtils.showInterstitial(AppUtils.loadInterstitial(Tapdaq.getInstance(),
                fragment.activity as AppCompatActivity), fragment.activity as AppCompatActivity)
        fragment.drawer?.closeMenu()
        try {
            // Navigation here uses a destination id rather than an action. An
            // IllegalArgumentException, thrown when that destination cannot be reached from the
            // current graph, is logged and the tap does nothing more.
            NavHostFragment.findNavController(fragment).navigate(R.id.feedbackFragment)
        } catch (e: java.lang.IllegalArgumentException) {
            Timber.e(e.message)
        }
    }
}
