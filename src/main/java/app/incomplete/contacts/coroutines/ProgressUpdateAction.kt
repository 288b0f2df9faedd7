/*
 * UI-thread step that turns a deleted-contact count into a percentage of totalCount and shows it
 * on the donut progress view. The shown value never goes down. On the last contact, unless
 * shouldRepost is already set, it forces the view to 100 and schedules pollRunnable on uiHandler
 * after pollDelayMillis.
 */
package app.incomplete.contacts.coroutines

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.processing.ProcessingIncompleteContactsFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress
import timber.log.Timber

class ProgressUpdateAction(
    private val progress: Int,
    private val fragment: ProcessingIncompleteContactsFragment,
    private val index: Int,
    private val contacts: List<Contact>
) : (ProcessingIncompleteContactsFragment) -> Unit {

    override fun invoke(it: ProcessingIncompleteContactsFragment) {
        act(fragment, index, contacts)
    }

    private fun act(
        fragment: ProcessingIncompleteContactsFragment,
        index: Int,
        contacts: List<Contact>

    ) {
        // Example: progress 3 with totalCount 40 gives 7.5, which is shown as 7 after the toInt
        // truncation.
        val newProgressValue: Float = progress.toFloat() / fragment.totalCount * 100
        // Only a larger value is kept, so a smaller count arriving later cannot move the bar
        // backwards.
        if (fragment.progressValue < newProgressValue) {
            fragment.progressValue = newProgressValue
        }
        Timber.d("${fragment.progressValue}")
        try {
            // If the fragment has no view, !! throws, and the catch below logs the error and skips
            // this update.
            fragment.view?.findViewById<DonutProgress>(R.id.dp_process)!!
                .setProgress(fragment.progressValue.toInt().toFloat())
        } catch (ex: NullPointerException) {
            Timber.e(ex.localizedMessage)
        }
        if (index == contacts.size - 1 && !fragment.shouldRepost) {
            try {
                fragment.view?.findViewById<DonutProgress>(R.id.dp_process)!!
                    .setProgress(100f)
            } catch (ex: NullPointerException) {
                Timber.e(ex.localizedMessage)
            }
            fragment.uiHandler!!.postDelayed(fragment.pollRunnable, fragment.pollDelayMillis)
            // Setting shouldRepost stops pollRunnable from being posted again if a last-index step
            // runs more than once.
            fragment.shouldRepost = true
        }
    }
}
