/*
 * Ends the incomplete-contacts analysis step: when run, it fills the progress donut to 100 and
 * navigates to the incomplete-contacts list, unless the host activity is finishing.
 */
package app.ui.incomplete.analyzing

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.analyzing.AnalyzingIncompleteContactsFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.getTimeStamp
import timber.log.Timber

class AnalyzingRunnable(private val fragment : AnalyzingIncompleteContactsFragment) : Runnable {

    override fun run() {
        Timber.i("analying end ${getTimeStamp()}")
        val activity =  (fragment.activity as AppCompatActivity)
        // Skipping a finishing activity keeps it from touching views and navigation while the
        // activity is torn down.
        if (!activity.isFinishing) {
            val dpAnalyze : DonutProgress? = fragment.view?.findViewById(R.id.dp_analyze)
            dpAnalyze?.setProgress(100f)
            try {
                fragment.findNavController().navigate(R.id.removeIncompleteFragment)
            } catch (e: Exception) {
                Timber.e(e.message)
            }

        }
    }
}
