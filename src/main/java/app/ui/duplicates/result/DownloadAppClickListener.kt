/*
 * Click listener on the duplicate-contacts result screen that hands the tap to the downloadApp
 * extension on the host activity, which must be an AppCompatActivity.
 */
package app.ui.duplicates.result

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.result.ResultDuplicateContactsFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.downloadApp

class DownloadAppClickListener(private val fragment: ResultDuplicateContactsFragment) : View.OnClickListener {

    override fun onClick(v: View) {

        (fragment.activity as AppCompatActivity).downloadApp()
    }
}
