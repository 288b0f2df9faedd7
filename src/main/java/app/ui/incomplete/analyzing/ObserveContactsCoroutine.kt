/*
 * Suspends while collecting the view model's contacts flow for the analyzing screen. Loading
 * updates move the progress donut, and each success schedules fragment.analyzingRunnable on the
 * fragment's handler after delayMillis, which then navigates on. Other response types do nothing
 * here.
 */
package app.ui.incomplete.analyzing

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.analyzing.AnalyzingIncompleteContactsFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.ContactsResponse
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress
import kotlinx.coroutines.flow.collect

suspend fun observeContacts(fragment: AnalyzingIncompleteContactsFragment) {
    fragment.viewModel.contactsFlow.collect { it ->
        when (it) {
            is ContactsResponse.Loading -> {
                val dpAnalyze: DonutProgress? = fragment.view?.findViewById(R.id.dp_analyze)
                dpAnalyze?.setProgress(it.progress)
            }
            is ContactsResponse.Success -> {
                // On the first result the contacts are handed to the view model before scheduling;
                // if isContactsLoaded is already true, they are not passed again.
                if (!fragment.viewModel.isContactsLoaded.value) {
                    fragment.viewModel.updateContacts(it.value)
                    // handler must be non-null at this point. With a delayMillis of 1000, the
                    // runnable runs about one second after this result.
                    fragment.handler!!.postDelayed(
                            fragment.analyzingRunnable,
                            fragment.delayMillis
                    )
                } else {
                    // analysis is already done: show full progress and post the runnable again
                    val dpAnalyze: DonutProgress? = fragment.view?.findViewById(R.id.dp_analyze)
                    dpAnalyze?.setProgress(100f)
                    fragment.handler!!.postDelayed(
                            fragment.analyzingRunnable,
                            fragment.delayMillis
                    )
                }

            }
        }
    }
}
