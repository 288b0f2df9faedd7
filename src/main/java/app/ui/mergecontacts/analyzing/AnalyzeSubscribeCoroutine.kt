/*
 * Collects the analyzing fragment's viewModel.contactsFlow with a ContactsResponseCollector,
 * suspending until the flow completes or the calling coroutine is cancelled.
 */
package app.ui.mergecontacts.analyzing

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.analyzing.AnalyzingMergeContactsFragment

internal class AnalyzeSubscribeCoroutine (val fragment: AnalyzingMergeContactsFragment){
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    internal  suspend fun subscribe() {
        fragment.viewModel.contactsFlow.collect(ContactsResponseCollector(fragment))
    }
}
