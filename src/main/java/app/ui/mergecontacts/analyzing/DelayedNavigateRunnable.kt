/*
 * Unless the host activity is finishing, fills the analysis ring to 100 and navigates to
 * mergeContactsFragment. Any exception from the ring lookup or the navigation is logged, not
 * thrown.
 */
package app.ui.mergecontacts.analyzing

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.analyzing.AnalyzingMergeContactsFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress
import timber.log.Timber

internal class DelayedNavigateRunnable (val fragment: AnalyzingMergeContactsFragment) : Runnable{
    override fun run() {
        // When the activity is finishing, the runnable does nothing, so a run posted before the
        // user left does not navigate.
        if (!(fragment.activity as AppCompatActivity).isFinishing) {
            try {
                fragment.view?.findViewById<DonutProgress>(R.id.dp_analyze)?.setProgress(100.0f)
                NavHostFragment.findNavController(fragment).navigate(R.id.mergeContactsFragment)
            } catch (e: Exception) {
                Timber.e(e.message)
            }
        }
    }
}
