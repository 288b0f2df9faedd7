/*
 * Turns contacts load responses into UI steps for the analyzing fragment. Loading moves the donut
 * progress ring. Success hands the list to the view model once, then schedules the fragment's
 * updateRunnable after analyzeDelay. Both Success branches post the same runnable, so the next
 * step runs whether the list was new or already loaded.
 */
package app.cleanup.analyzing

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.analyzing.AnalyzingElvaTiaFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.ContactsResponse
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress
import kotlinx.coroutines.flow.FlowCollector

class ContactsResponseCollector(
    private val fragment: AnalyzingElvaTiaFragment
) : FlowCollector<ContactsResponse<List<Contact>>> {
    override suspend fun emit(value: ContactsResponse<List<Contact>>) {
        when (value) {
            is ContactsResponse.Loading -> {
                // The view lookup is null-safe, so a Loading response that arrives after the
                // fragment's view is gone changes nothing.
                val donutProgress = fragment.view?.findViewById<DonutProgress>(R.id.dp_analyze)
                donutProgress?.progress = value.progress
            }
            is ContactsResponse.Success -> {
                // isContactsLoaded keeps updateContacts from running again when another Success
                // arrives.
                if (!fragment.viewModel.isContactsLoaded.value) {
                    val contacts: List<Contact> = value.value
                    fragment.viewModel.updateContacts(contacts)
                    fragment.handler!!.postDelayed(fragment.updateRunnable, fragment.analyzeDelay)
                } else {
                    val donutProgress = fragment.view?.findViewById<DonutProgress>(R.id.dp_analyze)
                    // When the list was already loaded, the ring is filled to 100 at once before
                    // the delayed step.
                    donutProgress?.progress = 100f
                    fragment.handler!!.postDelayed(fragment.updateRunnable, fragment.analyzeDelay)
                }
            }
        }
    }
}
