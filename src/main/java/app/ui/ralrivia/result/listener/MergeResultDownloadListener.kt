/*
 * Click listener on the merge result screen that calls the downloadApp extension on the host
 * activity. The cast throws if activity is null or is not an AppCompatActivity.
 */
package app.ui.ralrivia.result.listener

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.result.MergeResultFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.downloadApp

internal class MergeResultDownloadListener(
    private val mergeResultFragment: MergeResultFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        (mergeResultFragment.activity as AppCompatActivity).downloadApp()
    }
}
