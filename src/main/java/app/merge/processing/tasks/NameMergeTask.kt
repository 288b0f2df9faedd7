/*
 * Background job that groups contacts by exact name, passes every group to the fragment's
 * mergeContacts and reports progress after each one. It stores the number of distinct names as
 * remainingMerge. For each group it merges, raises mergeProgress, posts a UI update through
 * uiThread and sleeps half a second. The callback that finds the shared counter at the last index
 * posts pollRunnable once.
 */
package app.merge.processing.tasks

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.processing.PorcessingMergeContactsFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.Merge
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.getTimeStamp
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import timber.log.Timber

/**
 * Groups contacts by exact name and hands every group to mergeContacts, which leaves groups of one alone; same
 * threading as the other merge tasks.
 */
class NameMergeTask(
    private val contacts: List<Contact>,
    private val fragment: PorcessingMergeContactsFragment,
    private val counter: Ref.IntRef
) : (AnkoAsyncContext<PorcessingMergeContactsFragment>) -> Unit {

    override fun invoke(p1: AnkoAsyncContext<PorcessingMergeContactsFragment>) = with(p1) {
        Timber.d("Contacts = ${contacts.size} start time:  ${getTimeStamp()}")
        // Keys are compared exactly, so "Ann" and "ann " form separate groups; within a group,
        // contacts keep their input order.
        val contactsGroupedByName = mutableMapOf<String, MutableList<Contact>>().apply {
            contacts.forEach {
                if (containsKey(it.name)) {
                    this[it.name]?.add(it)
                } else {
                    put(it.name, mutableListOf(it))
                }
            }
        }

        val merge = Merge()

        // One count per distinct name, so every contact forms a group and all are counted; it is
        // kept where the result screen reads it.
        val mergedContactsCount = contactsGroupedByName.keys.toList().count()
        fragment.viewModel.repository.dataSource.remainingMerge = mergedContactsCount

        //process
        contactsGroupedByName.forEach { (k, contacts) ->
            PorcessingMergeContactsFragment.mergeContacts(fragment, contacts)

            // Same formula as the other tasks, (mergedCount - tracker count) / totalCount * 100;
            // for example 30 - 5 = 25 over 50 gives 50.
            val count = fragment.mergedCount - fragment.progressTracker?.getContactCount()!!
            Timber.d("count ${count} ${fragment.mergedCount}")

            val progress: Float = count.toFloat() / fragment.totalCount.toFloat() * 100
            if (fragment.mergeProgress < progress) {
                fragment.mergeProgress = progress
            }

            uiThread {
                Timber.d("${fragment.mergeProgress}")
                try {
                    fragment.view!!.findViewById<DonutProgress>(R.id.dp_process).setProgress(fragment.mergeProgress.toInt().toFloat())
                } catch (e: NullPointerException) {
                    Timber.e(e.localizedMessage)
                }

                if (counter.element == (contactsGroupedByName.entries.size - 1)) {
                    // Unlike the email and phone tasks, this task never sets 100, so the donut
                    // keeps the last value shown.
                    if (!fragment.isRunning) {
                        //merge complete
                        fragment.uiHandler!!.postDelayed(fragment.pollRunnable, fragment.handlerDelayMillis)
                        fragment.isRunning = true
                    }
                }
                // The counter is incremented after the check, so the n-th callback compares n - 1
                // against the last index when the counter began at zero.
                counter.element++
            }
            // Spaces groups half a second apart on the background thread.
            Thread.sleep(500)
        }

        Timber.d("end time:  ${getTimeStamp()}")
    }
}
