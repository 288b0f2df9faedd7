package app.contacts.duplicates.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesFragment
import com.tapdaq.sdk.Tapdaq
import app.util.AppUtils

/**
 * Shows an interstitial and closes the drawer menu, with no navigation. The safe call skips
 * the drawer call when drawer is null.
 */
internal class RemoveDuplicatesAdClickListener(
    private val removeFullDuplicatesFragment: RemoveFullDuplicatesFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        //Tapdaq : interstitial ad
        val tapdaq = AppUtils.loadInterstitial(Tapdaq.getInstance(), removeFullDuplicatesFragment.activity as AppCompatActivity)
        AppUtils.showInterstitial(tapdaq, removeFullDuplicatesFragment.activity as AppCompatActivity)

        removeFullDuplicatesFragment.drawer?.closeMenu()
    }
}
