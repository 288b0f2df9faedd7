/*
 * Handles the back tap on the merge selection screen. It shows an interstitial ad, then navigates
 * to the main fragment by action id, and an IllegalArgumentException is logged instead of
 * crashing.
 */
package app.ui.merge.selection

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.selection.SelectionOptionMergeContactsFragment
import com.tapdaq.sdk.Tapdaq
import app.util.AppUtils
import timber.log.Timber

internal class SelectionBackListener(
    private val selectionFragment: SelectionOptionMergeContactsFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        //Tapdaq : interstitial ad
        val tapdaq = AppUtils.loadInterstitial(Tapdaq.getInstance(), selectionFragment.activity as AppCompatActivity)
        AppUtils.showInterstitial(tapdaq, selectionFragment.activity as AppCompatActivity)

        try {
            // Unlike the duplicate-removal listeners, this one touches no drawer, and navigation
            // runs right after showInterstitial returns.
            NavHostFragment.findNavController(selectionFragment).navigate(R.id.action_selectionOptionMergeContactsFragment_to_mainFragment)
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex.message)
        }
    }
}
