/*
 * Receives the contacts flow for the analysis screen. Loading values move the donut progress, and
 * a Success hands the found contacts to the view model and schedules the fragment's
 * analyzeRunnable on its handler. It keeps no state of its own and reads everything from the
 * fragment.
 */
package app.duplicates.analyzing

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.analyzing.AnalyzingDuplicateContactsFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.ContactsResponse
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress
import kotlinx.coroutines.flow.FlowCollector

internal class ContactsResponseCollector(
    private val fragment: AnalyzingDuplicateContactsFragment
) : FlowCollector<ContactsResponse<List<Contact>>> {
  override suspend fun emit(value: ContactsResponse<List<Contact>>) {
    // A value that is neither Loading nor Success matches no branch and is ignored.
    when (value) {
      is ContactsResponse.Loading -> {
        val progressBar = fragment.view?.findViewById<DonutProgress>(R.id.dp_analyze)
        progressBar?.setProgress(value.progress)
      }
      is ContactsResponse.Success -> {
        // Duplicates are stored only while isContactsLoaded is false. Otherwise the stored ones are kept
        // and the donut jumps to 100. Both branches post analyzeRunnable after analyzeDelayMillis.
        if (!fragment.viewModel.isContactsLoaded.value) {
          fragment.viewModel.updateContacts(value.value)
          // handler is asserted non-null with !!, so a null handler throws here after
          // updateContacts has already run.
          fragment.handler!!.postDelayed(fragment.analyzeRunnable, fragment.analyzeDelayMillis)
        } else {
          val progressBar = fragment.view?.findViewById<DonutProgress>(R.id.dp_analyze)
          progressBar?.setProgress(100f)
          fragment.handler!!.postDelayed(fragment.analyzeRunnable, fragment.analyzeDelayMillis)
        }
      }
    }
  }
}
