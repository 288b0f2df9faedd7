/*
 * Suspends while collecting the view model's contactsFlow and passes every emitted value to a new
 * ContactsResponseCollector for this fragment.
 */
package app.duplicates.analyzing

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.analyzing.AnalyzingDuplicateContactsFragment

internal class SubscribeObserverCoroutine(
    private val fragment: AnalyzingDuplicateContactsFragment
) {
  suspend operator fun invoke() {
    fragment.viewModel.contactsFlow
      .collect(ContactsResponseCollector(fragment))
  }
}
