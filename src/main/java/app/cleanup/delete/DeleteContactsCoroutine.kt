package app.cleanup.delete

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.processing.ProcessingElvaTiaFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.asyncIOAsync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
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
    // The five chunks are started in parallel on the IO scope and awaited below
    val listJobs = listOf(
        scope.asyncIOAsync {
            ProcessingElvaTiaFragment.startDeletion(this, contacts.subList(0, firstSplit))
        },
        scope.asyncIOAsync {
            ProcessingElvaTiaFragment.startDeletion(this, contacts.subList(firstSplit, secondSplit))
        },
        scope.asyncIOAsync {
            ProcessingElvaTiaFragment.startDeletion(this, contacts.subList(secondSplit, thirdSplit))
        },
        scope.asyncIOAsync {
            ProcessingElvaTiaFragment.startDeletion(this, contacts.subList(thirdSplit, fourthSplit))
        },
        scope.asyncIOAsync {
            // The last chunk ends at fifthSplit + chunkLength, so that sum must not exceed
            // contacts.size.
            ProcessingElvaTiaFragment.startDeletion(this, contacts.subList(fourthSplit, fifthSplit + chunkLength))
        }
    )

    // Suspends until all five chunks have started their delete loops (each loop posts the
    // result once its last contact is gone); the first failure is rethrown here.
    listJobs.awaitAll()

    withContext(Dispatchers.Main) {
    }
}
