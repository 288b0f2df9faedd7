/*
 * Runs as the body of an Anko async block, deleting each contact from Android contacts and then
 * from the local database, and posting a progress update to the UI thread after each one. Several
 * loops can share one fragment, so progress and the isRunning flag live on the fragment rather
 * than on this object.
 */
package app.cleanup.delete

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.processing.ProcessingElvaTiaFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.getTimeStamp

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import timber.log.Timber

class ContactDeleteLoop(
    val contacts: List<Contact>,
    val fragment: ProcessingElvaTiaFragment
) : (AnkoAsyncContext<ProcessingElvaTiaFragment>) -> Unit{
    override fun invoke(p: AnkoAsyncContext<ProcessingElvaTiaFragment>) {


        for (k in contacts.indices) {
            fragment.viewModel.deleteContactFromAndroidContacts(
                contacts[k].contactId.toString()
            )

            fragment.viewModel.deleteContactLocalDb(contacts[k])
            // The count comes from the loader's remaining count, not from k, so the progress
            // reflects all parallel chunks. It throws if the loader reports no count.
            val count =
                fragment.initialCount - fragment.counter.getContactCount()!!
            Timber.d(
                "count $count ${fragment.contactCount}"
            )

            p.uiThread {
                // Float division gives a percentage: with count 30 and contactCount 120 this is
                // 25.0.
                var currentProgress =
                    count.toFloat() / fragment.contactCount * 100

                // Parallel loops post out of order, so a lower value from a slower loop is ignored
                // and the shown progress only rises.
                if (fragment.progress < currentProgress) {
                    fragment.progress = currentProgress
                }
                Timber.d(fragment.progress.toString())

                try {
                    // Truncates to a whole percent, so 37.8 is shown as 37.
                    fragment.view!!.findViewById<DonutProgress>(R.id.dp_process).setProgress(fragment.progress.toInt().toFloat())
                } catch (e: NullPointerException) {
                    Timber.e(e.localizedMessage)
                }

                // On the last contact, fill the progress once and schedule the follow-up runnable
                if (k == contacts.size - 1 && !fragment.isRunning) {
                    try {
                        fragment.view!!.findViewById<DonutProgress>(R.id.dp_process).setProgress(100F)
                    } catch (e: NullPointerException) {
                        Timber.e(e.localizedMessage)
                    }

                    fragment.handler!!.postDelayed(
                        fragment.progressRunnable,
                        fragment.resumeDelay
                    )
                    // Set after posting, so another loop reaching its last contact later skips
                    // posting the runnable again.
                    fragment.isRunning = true
                }
            }

            // Adds 50 ms per contact, so a chunk of 200 contacts takes at least 10 seconds.
            Thread.sleep(50)
        }
        Timber.d("end time:  ${getTimeStamp()}")
    }
}
