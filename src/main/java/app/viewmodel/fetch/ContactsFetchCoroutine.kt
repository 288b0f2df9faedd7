/*
 * Collects the contacts loader's progress flow and writes each emitted value into the view model's
 * contacts holder, suspending until the flow completes.
 */
package app.viewmodel.fetch

import app.contacts.data.getContactsWithProgress
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.viewmodel.ContactsFetcherViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

class ContactsFetchCoroutine (private val viewModel: ContactsFetcherViewModel) {

    suspend fun fetch() {
       // flowOn moves only the upstream loading onto IO. The collect block, and so the value
       // assignment, runs in the caller's context.
       viewModel.factory.contactsLoader.getContactsWithProgress().flowOn(Dispatchers.IO).collect {
            viewModel.contacts.value = it
        }
    }

}
