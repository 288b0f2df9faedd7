/*
 * Drives the analyzing screen from contact responses. Loading values move the donut ring to their
 * progress, and every Success ends by posting the fragment's progressRunnable on its handler after
 * delayMillis. Response types other than Loading and Success are ignored.
 */
package app.ui.mergecontacts.analyzing

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.analyzing.AnalyzingMergeContactsFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.ContactsResponse
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress
import kotlinx.coroutines.flow.FlowCollector

internal class ContactsResponseCollector (val fragment: AnalyzingMergeContactsFragment) : FlowCollector<ContactsResponse<List<Contact>>>{
    override suspend fun emit(value: ContactsResponse<List<Contact>>) {
        when (value) {
            is ContactsResponse.Loading -> {
                // The ?. calls skip the update silently when the view or ring is absent, as after
                // the view is destroyed.
                fragment.view?.findViewById<DonutProgress>(R.id.dp_analyze)?.setProgress(value.progress)

            }
            is ContactsResponse.Success -> {
                // Contacts are stored only while isContactsLoaded is false. Otherwise a Success
                // just fills the ring to 100.
                if (!fragment.viewModel.isContactsLoaded.value) {
                    // The cast is unchecked at runtime for the element type, so a wrong element
                    // type would fail only when items are read.
                    val contacts = value.value as List<Contact>
                    fragment.viewModel.updateContacts(contacts)
                    // handler must be non-null by the time a Success arrives, or !! throws.
                    fragment.handler!!.postDelayed(fragment.progressRunnable, fragment.delayMillis)
                } else {
                    fragment.view?.findViewById<DonutProgress>(R.id.dp_analyze)?.setProgress(100.0f)
                    fragment.handler!!.postDelayed(fragment.progressRunnable, fragment.delayMillis)
                }
            }
        }
    }
}
