/*
 * Handles a click by calling the downloadApp extension on the fragment's activity, cast to
 * AppCompatActivity; the cast throws if the fragment has no such activity.
 */
package app.ui.incomplete.result

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.result.ResultIncompleteContactFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.downloadApp

class DownloadClickListener(val fragment: ResultIncompleteContactFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        (fragment.activity as AppCompatActivity).downloadApp()
    }
}
