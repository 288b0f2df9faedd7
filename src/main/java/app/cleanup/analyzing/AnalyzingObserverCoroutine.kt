/*
 * Collects the fragment's contactsFlow and passes each emitted response to a fresh
 * ContactsResponseCollector; invoke suspends while collection runs.
 */
package app.cleanup.analyzing

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.analyzing.AnalyzingElvaTiaFragment
import kotlinx.coroutines.flow.collect

class AnalyzingObserverCoroutine(private val fragment: AnalyzingElvaTiaFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.contactsFlow.collect { ContactsResponseCollector(fragment).emit(it) }
    }
}
