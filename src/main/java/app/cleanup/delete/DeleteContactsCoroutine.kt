package app.cleanup.delete

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.processing.ProcessingElvaTiaFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.asyncIOAsync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProcessingElvaTiaFragment.deleteContactsCoroutine(
    contacts: List<Contact>,
    firstSplit: Int,
    secondSplit: Int,
    thirdSplit: Int,
    fourthSplit: Int,
    fifthSplit: Int,
    chunkLength: Int
) {
    // The five chunks are started in parallel on the IO scope and are not awaited
    val listJobs = listOf(
        ioScope.asyncIOAsync {
            this.deleteChunk(contacts.subList(0, firstSplit))
        },
        ioScope.asyncIOAsync {
            this.deleteChunk(contacts.subList(firstSplit, secondSplit))
        },
        ioScope.asyncIOAsync {
            this.deleteChunk(contacts.subList(secondSplit, thirdSplit))
        },
        ioScope.asyncIOAsync {
            this.deleteChunk(contacts.subList(thirdSplit, fourthSplit))
        },
        ioScope.asyncIOAsync {
            // The last chunk ends at fifthSplit + chunkLength, so that sum must not exceed
            // contacts.size.
            this.deleteChunk(contacts.subList(fourthSplit, fifthSplit + chunkLength))
        }
    )

    withContext(Dispatchers.Main) {
    }
}
