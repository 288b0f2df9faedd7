/*
 * Splits the selected contacts into consecutive index ranges bounded by the cut values and hands
 * each range to launchProcessing in its own deferred on the fragment's coroutineScope. The caller
 * stays suspended until every range finishes, and awaitAll rethrows the first failure.
 */
package app.incomplete.contacts.coroutines

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.processing.ProcessingIncompleteContactsFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.asyncIOAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
Deletes the selected contacts in five parallel sub-lists on IO,
waits for all of them, then switches to the main dispatcher.
 */

suspend fun ProcessingIncompleteContactsFragment.deleteContactsAsync(
    contactsSelected: List<Contact>,
    cut1: Int,
    cut2: Int,
    cut3: Int,
    cut4: Int,
    cut5: Int,
    cut6: Int
){
  // The ranges are half-open and each starts where the previous one ends, so no contact is passed
  // twice. For example, cuts 2, 4, 6, 8 give indices 0–1, 2–3, 4–5 and 6–7. subList throws if a
  // cut exceeds the list size or drops below the one before it.
  listOf(
    coroutineScope.asyncIOAsync {
      ProcessingIncompleteContactsFragment.launchProcessing(this@deleteContactsAsync, contactsSelected.subList(0, cut1))
    },
    coroutineScope.asyncIOAsync {
      ProcessingIncompleteContactsFragment.launchProcessing(this@deleteContactsAsync, contactsSelected.subList(cut1, cut2))
    },
    coroutineScope.asyncIOAsync {
      ProcessingIncompleteContactsFragment.launchProcessing(this@deleteContactsAsync, contactsSelected.subList(cut2, cut3))
    },
    coroutineScope.asyncIOAsync {
      ProcessingIncompleteContactsFragment.launchProcessing(this@deleteContactsAsync, contactsSelected.subList(cut3, cut4))
    },
    coroutineScope.asyncIOAsync {
      // The last range ends at cut5 plus cut6, so cut6 affects the split only through that sum.
      ProcessingIncompleteContactsFragment.launchProcessing(this@deleteContactsAsync, contactsSelected.subList(cut4, cut5 + cut6))
    }
  ).awaitAll()
  withContext(Dispatchers.Main) {

  }
}
