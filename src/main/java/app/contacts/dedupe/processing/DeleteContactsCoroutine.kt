/*
 * Splits one contact list into five consecutive ranges and passes each range to startProcessing in
 * its own deferred job launched from uiScope. The function suspends until every job has finished,
 * then enters a main-thread context.
 */
package app.contacts.dedupe.processing

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.processing.ProcessingRemoveDuplicateFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.asyncIOAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import timber.log.Timber

//process five slices of the list, each on its own IO coroutine, then switch to the main thread
suspend fun ProcessingRemoveDuplicateFragment.deleteContactsAsync(
    contacts: List<Contact>,
    bound1: Int,
    bound2: Int,
    bound3: Int,
    bound4: Int,
    bound5: Int,
    bound6: Int
) {

    // Bounds must be non-decreasing and within contacts.size, or subList throws
    // IndexOutOfBoundsException; for example, 10 contacts with bounds 2, 4, 6, 8 give four slices
    // of two.
    val deferred = listOf(
        uiScope.asyncIOAsync {
            Timber.d("current thread 1 " + Thread.currentThread())

            // Each slice is a subList view backed by contacts, so the list must not be
            // structurally changed while the jobs run.
            startProcessing(contacts.subList(0, bound1))
        },

        uiScope.asyncIOAsync {
            Timber.d("current thread 2 " + Thread.currentThread())

            startProcessing(contacts.subList(bound1, bound2))
        },

        uiScope.asyncIOAsync {
            Timber.d("current thread 3 " + Thread.currentThread())

            startProcessing(contacts.subList(bound2, bound3))
        },

        uiScope.asyncIOAsync {
            Timber.d("current thread 4 " + Thread.currentThread())

            startProcessing(contacts.subList(bound3, bound4))
        },

        uiScope.asyncIOAsync {
            Timber.d("current thread 5 " + Thread.currentThread())

            startProcessing(contacts.subList(bound4, bound5 + bound6))
        }
    )

    // awaitAll resumes only after all five jobs finish, and rethrows the first failure if any job
    // fails.
    deferred.awaitAll()

    withContext(Dispatchers.Main){

    }
}
