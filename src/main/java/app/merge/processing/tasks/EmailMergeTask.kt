/*
 * Background job that finds email addresses held more than once across the contacts and merges
 * each group that shares one, reporting progress to the processing fragment. It keeps addresses
 * seen at least twice, maps each to the contacts holding it, stores the group count as
 * remainingMerge, then calls mergeContacts per group. After each group it raises mergeProgress,
 * posts a UI update and sleeps. The callback that finds the shared counter at the last index posts
 * pollRunnable once, guarded by isRunning.
 */
package app.merge.processing.tasks

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Email
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.processing.PorcessingMergeContactsFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.Merge
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.getTimeStamp
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import timber.log.Timber

class EmailMergeTask(
    private val contacts: List<Contact>,
    private val fragment: PorcessingMergeContactsFragment,
    private val counter: Ref.IntRef
) : (AnkoAsyncContext<PorcessingMergeContactsFragment>) -> Unit {

    override fun invoke(p1: AnkoAsyncContext<PorcessingMergeContactsFragment>) = with(p1) {

        Timber.d("Contacts = ${contacts.size} start time:  ${getTimeStamp()}")

        // Flattens every contact's emails into one list so that repeats across contacts can be
        // counted together.
        val emails = contacts.fold(mutableListOf<Email>()) { acc, contact ->
            acc.apply { addAll(contact.emails) }
        }

        val groupedEmails = emails.groupBy { it.value }
        // An address counts as matched when it occurs twice or more overall, which includes one
        // contact listing it twice.
        val matchedEmails = groupedEmails.filterKeys {
            groupedEmails[it]!!.count() > 1
        }

        // Example: A{a@x}, B{a@x, b@y}, C{b@y} maps a@x to [A, B] and b@y to [B, C], so B is
        // merged in both groups.
        val contactsGroupedByMatchedAddress = hashMapOf<String?, MutableList<Contact>>().apply {
            contacts.forEach { contact ->
                contact.emails.forEach { email ->
                    matchedEmails.forEach { (key, _) ->
                        if (key == email.value) {
                            if (contact.emails.isNotEmpty()) {
                                if (!containsKey(key)) {
                                    val list = mutableListOf<Contact>()
                                    list.add(contact)
                                    put(key, list)
                                } else {
                                    this[key]?.add(contact)
                                }
                            }
                        }
                    }
                }
            }
        }

        //process
        val merge = Merge()
        // Counts matched addresses, not contacts; a contact sharing two addresses belongs to two
        // groups. The result screen reads it as the remaining-merge count.
        val mergedContactsCount = contactsGroupedByMatchedAddress.keys.toList().count()
        fragment.viewModel.repository.dataSource.remainingMerge = mergedContactsCount

        contactsGroupedByMatchedAddress.forEach { (k, contact) ->
            PorcessingMergeContactsFragment.mergeContacts(fragment, contact)

            // Progress is the fragment's merged count minus the tracker's contact count, over
            // totalCount; for example 12 - 2 = 10 of 40 gives 25.
            val count = fragment.mergedCount - fragment.progressTracker?.getContactCount()!!
            Timber.d("count ${count} ${fragment.mergedCount}")

            val progress: Float = count.toFloat() / fragment.totalCount.toFloat() * 100
            // Only larger values are kept, so the donut never moves backwards.
            if (fragment.mergeProgress < progress) {
                fragment.mergeProgress = progress
            }

            uiThread {
                Timber.d("${fragment.mergeProgress}")
                try {
                    // view!! throws NullPointerException once the fragment has no view; catching
                    // it lets the callback still reach the counter update.
                    fragment.view!!.findViewById<DonutProgress>(R.id.dp_process).setProgress(fragment.mergeProgress.toInt().toFloat())
                } catch (e: NullPointerException) {
                    Timber.e(e.localizedMessage)
                }

                // The counter grows only inside these callbacks, so this holds on the last posted
                // callback if it started at zero; with no matched addresses no callback is posted.
                if (counter.element == (contactsGroupedByMatchedAddress.entries.size - 1)) {
                    if (!fragment.isRunning) {

                        // progress complete
                        try {
                            fragment.view!!.findViewById<DonutProgress>(R.id.dp_process).setProgress(100F)
                        } catch (e: NullPointerException) {
                            Timber.e(e.localizedMessage)
                        }

                        //merge complete
                        fragment.uiHandler!!.postDelayed(fragment.pollRunnable, fragment.handlerDelayMillis)
                        fragment.isRunning = true
                    }
                }

                counter.element++
            }
            // Holds the background thread for half a second per group before the next merge.
            Thread.sleep(500)
        }

        Timber.d("end time:  ${getTimeStamp()}")
    }
}
