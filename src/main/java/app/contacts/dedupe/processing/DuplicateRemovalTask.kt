package app.contacts.dedupe.processing

import androidx.lifecycle.viewModelScope
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.processing.ProcessingRemoveDuplicateFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.getTimeStamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import timber.log.Timber

/**
 * Task to run on a background thread to remove contacts
 */
class DuplicateRemovalTask(
    private val contacts: List<Contact>,
    private val fragment: ProcessingRemoveDuplicateFragment
) : (AnkoAsyncContext<ProcessingRemoveDuplicateFragment>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<ProcessingRemoveDuplicateFragment>) {
        for (index in contacts.indices) {
            val contact = contacts[index]

            //perform task to delete the contact
            fragment.viewModel.let { viewModel ->
                // Each delete is awaited, so progress follows the finished deletes and a failure
                // ends the task.
                runBlocking {
                    viewModel.viewModelScope.async(Dispatchers.IO) {
                        viewModel.deleteContactFromAndroidContacts(contact.contactId.toString())
                    }.await()
                    viewModel.viewModelScope.async(Dispatchers.IO) {
                        viewModel.deleteContactLocalDb(contact)
                    }.await()
                }
            }

            // count is initialCount minus counter.getContactCount(), e.g. 200 - 150 = 50. It becomes
            // ProgressUpdater's position, while index only marks the last contact.
            val count = fragment.initialCount - fragment.counter!!.getContactCount()!!
            Timber.d("count $count ${fragment.totalContacts}")

            //update the progress on the ui
            asyncContext.uiThread(ProgressUpdater(count, fragment, index, contacts))
            // Pauses 50 ms per contact on this background thread, so 100 contacts take at least 5
            // seconds.
            Thread.sleep(50)
        }
        Timber.d("end time:  ${getTimeStamp()}")
    }
}
