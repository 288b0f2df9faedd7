/*
 * Finishes the analysis screen. When run, it fills the donut progress to 100 and moves to the
 * duplicate-removal destination, and it does nothing if the host activity is finishing.
 */
package app.duplicates.analyzing

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.analyzing.AnalyzingDuplicateContactsFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress
import timber.log.Timber

internal class AnalyzingProgressRunnable(
        private val analyzingFragment: AnalyzingDuplicateContactsFragment
) : Runnable {
    override fun run() {
        val analyzingFragment = analyzingFragment

        val activity = analyzingFragment.activity as AppCompatActivity
        if (!activity.isFinishing) {

            // view is null once the fragment's view is gone, so both the lookup and the progress
            // update are skipped.
            val progressBar = analyzingFragment.view?.findViewById<DonutProgress>(R.id.dp_analyze)
            progressBar?.setProgress(100f)

            try {
                // Navigates by destination id rather than by an action, and any exception is
                // caught and logged.
                NavHostFragment.findNavController(analyzingFragment).navigate(R.id.removeFullDuplicatesFragment)
            } catch (e: Exception) {
                Timber.e(e.message)
            }
        }
    }
}
