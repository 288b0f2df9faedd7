/*
 * Draws the processing screen's ring progress on the UI thread after each delete. It turns the
 * position into a percentage of fragment.totalContacts and only ever raises fragment.progress. On
 * the last index it forces 100 and schedules processRunnable, at most once.
 */
package app.contacts.dedupe.processing

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.processing.ProcessingRemoveDuplicateFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress
import timber.log.Timber

class ProgressUpdater(
    private val position: Int,
    private val fragment: ProcessingRemoveDuplicateFragment,
    private val index: Int,
    private val contacts: List<Contact>
) : (ProcessingRemoveDuplicateFragment) -> Unit {
    override fun invoke(it: ProcessingRemoveDuplicateFragment) {
        // For example, position 50 of totalContacts 200 gives 50/200 × 100 = 25.0.
        val currentProgress = (position.toFloat() / fragment.totalContacts) * 100
        // A smaller value never lowers the stored progress, so the ring cannot move backwards.
        if (fragment.progress < currentProgress) {
            fragment.progress = currentProgress
        }
        Timber.d(fragment.progress.toString())

        try {
            // Shows whole percents only, so 25.7 appears as 25. If the view is gone, the thrown
            // NullPointerException is caught and logged.
            fragment.view?.findViewById<DonutProgress>(R.id.dp_process)!!
                .setProgress(fragment.progress.toInt().toFloat())
        } catch (e: NullPointerException) {
            Timber.e(e.localizedMessage)
        }
        if (index == contacts.size - 1) {
            // The isFirstChecked flag makes a repeat call for the last index skip the post.
            if (!fragment.isFirstChecked) {
                try {
                    fragment.view?.findViewById<DonutProgress>(R.id.dp_process)!!.setProgress(100f)
                } catch (e: NullPointerException) {
                    Timber.e(e.localizedMessage)
                }
                fragment.handler!!.postDelayed(fragment.processRunnable, fragment.delayMillis)
                fragment.isFirstChecked = true
            }
        }
    }
}
