package app.contacts.duplicates.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesFragment
import com.tapdaq.sdk.Tapdaq
import app.util.AppUtils
import com.yarolegovich.slidingrootnav.SlidingRootNavLayout

/**
 * Shows an interstitial and calls b() on the drawer, with no navigation. The nullable cast skips
 * the drawer call when drawer is null.
 */
internal class RemoveDuplicatesAdClickListener(
    private val removeFullDuplicatesFragment: RemoveFullDuplicatesFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        //Tapdaq : interstitial ad
        val tapdaq = AppUtils.loadInterstitial(Tapdaq.getInstance(), removeFullDuplicatesFragment.activity as AppCompatActivity)
        AppUtils.showInterstitial(tapdaq, removeFullDuplicatesFragment.activity as AppCompatActivity)

        (removeFullDuplicatesFragment.drawer as SlidingRootNavLayout?)?.closeMenu()
    }
}
