/*
 * Background job, run in Anko's async context, that deletes the given contacts one at a time:
 * first from the device contacts and then from the local database. After each contact it posts a
 * ProgressUpdateAction to the UI thread with a deleted-so-far count and the loop index, then
 * pauses 50 ms.
 */
package app.incomplete.contacts.coroutines

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.processing.ProcessingIncompleteContactsFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.getTimeStamp
import timber.log.Timber
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import kotlinx.coroutines.runBlocking

class ProcessingTask(
    private val contacts: List<Contact>,
    private val fragment: ProcessingIncompleteContactsFragment
) : (AnkoAsyncContext<ProcessingIncompleteContactsFragment>) -> Unit {

    override fun invoke(asyncContext: AnkoAsyncContext<ProcessingIncompleteContactsFragment>) {
        act(contacts, fragment, asyncContext)
    }

    private fun act(
        contacts: List<Contact>,
        fragment: ProcessingIncompleteContactsFragment,
        asyncContext: AnkoAsyncContext<ProcessingIncompleteContactsFragment>
    ) {
        for (i in contacts.indices) {

            // Each runBlocking waits for its deletion to finish, so both deletions are done in
            // order before the count is read.
            runBlocking { fragment.viewModel.deleteContactFromAndroidContacts(contacts[i].contactId.toString()) }
            runBlocking { fragment.viewModel.deleteContactsFromDb(contacts[i]) }
            contacts.apply {
                // Progress counts contacts deleted since the start, not the loop index.
                val count = fragment.initialCount - fragment.limitChecker?.getContactCount()!!
                Timber.d("count $count ${fragment.totalCount}")
                // Example: with initialCount 40 and 37 contacts left, count is 3 even if i is 2.
                // The index is still passed so the UI step can tell when the last contact has been
                // handled.
                asyncContext.uiThread(ProgressUpdateAction(
                    count,
                    fragment,
                    i,
                    contacts))
            }
            Thread.sleep(50)
        }
        Timber.d("end time:  ${getTimeStamp()}")
    }
}
