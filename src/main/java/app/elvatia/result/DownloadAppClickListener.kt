/*
 * Handles a click by calling the downloadApp extension on the result fragment's host activity, so
 * the fragment must be attached to an AppCompatActivity when the click arrives.
 */
package app.elvatia.result

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.result.ElvaTiaResultFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.downloadApp

internal class DownloadAppClickListener(val fragment: ElvaTiaResultFragment) : View.OnClickListener{
    override fun onClick(v: View?) {
        (fragment.activity as AppCompatActivity).downloadApp()
    }
}
