/*
 * Background job that merges contacts sharing a phone number, keyed by its normalized form, and
 * reports progress to the processing fragment. It keeps normalized values seen at least twice,
 * maps each to the contacts whose numbers match it, stores the group count as remainingMerge, then
 * calls mergeContacts per group. After each group it raises mergeProgress, posts a UI update and
 * sleeps half a second. The callback that finds the shared counter at the last index sets the
 * donut to 100 and posts pollRunnable once, guarded by isRunning.
 */
package app.merge.processing.tasks

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.PhoneNumber
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.processing.PorcessingMergeContactsFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.Merge
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.getTimeStamp
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import timber.log.Timber

class PhoneMergeTask(
    private val contacts: List<Contact>,
    private val fragment: PorcessingMergeContactsFragment,
    private val counter: Ref.IntRef
) : (AnkoAsyncContext<PorcessingMergeContactsFragment>) -> Unit {

    override fun invoke(p1: AnkoAsyncContext<PorcessingMergeContactsFragment>) = with(p1) {

        Timber.d("Contacts = ${contacts.size} start time:  ${getTimeStamp()}")

        val phoneNumbers = contacts.fold(mutableListOf<PhoneNumber>()) { acc, contact ->
            acc.apply { addAll(contact.phoneNumbers) }
        }

        // Grouping uses normalized, so two numbers written differently share a key when their
        // normalized forms are equal.
        val groupedPhoneNumbers = phoneNumbers.groupBy { it.normalized }
        val matchedPhoneNumbers = groupedPhoneNumbers.filterKeys {
            groupedPhoneNumbers[it]!!.count() > 1
        }

        val contactsGroupedByMatchedNumbers = hashMapOf<String?, MutableList<Contact>>().apply {
            contacts.forEach { contact ->
                contact.phoneNumbers.forEach { number ->
                    matchedPhoneNumbers.forEach { (key, _) ->
                        if (key == number.value || key == number.normalized) {

                            if (contact.phoneNumbers.isNotEmpty()) {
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

        // This is the number of matched keys, not of contacts; the result screen reads it as the
        // remaining-merge count.
        val mergedContactsCount = contactsGroupedByMatchedNumbers.keys.toList().count()
        fragment.viewModel.repository.dataSource.remainingMerge = mergedContactsCount

        //process
        val merge = Merge()
        contactsGroupedByMatchedNumbers.forEach { (_, contacts) ->
            PorcessingMergeContactsFragment.mergeContacts(fragment, contacts)

            // The formula is (mergedCount - tracker count) / totalCount * 100; for example 9 - 1 =
            // 8 over 32 gives 25.
            val count = fragment.mergedCount - fragment.progressTracker?.getContactCount()!!
            Timber.d("count ${count} ${fragment.mergedCount}")

            val progress: Float = count.toFloat() / fragment.totalCount.toFloat() * 100
            if (fragment.mergeProgress < progress) {
                fragment.mergeProgress = progress
            }

            uiThread {
                Timber.d(" ${fragment.mergeProgress} ${counter.element}")
                try {
                    // view!! throws NullPointerException once the fragment's view is gone;
                    // catching it lets the callback still reach the counter update.
                    fragment.view!!.findViewById<DonutProgress>(R.id.dp_process).setProgress(fragment.mergeProgress.toInt().toFloat())
                } catch (e: NullPointerException) {
                    Timber.e(e.localizedMessage)
                }

                // The counter grows only inside these callbacks, so this matches on the last one
                // if it started at zero; with no matched numbers no callback is posted.
                if (counter.element == (contactsGroupedByMatchedNumbers.entries.size - 1)) {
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
            Thread.sleep(500)
        }

        Timber.d("end time:  ${getTimeStamp()}")
    }
}
