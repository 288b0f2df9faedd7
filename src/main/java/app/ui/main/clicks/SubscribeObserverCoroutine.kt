/*
 * Collects the contacts view model's response flow and logs each Loading progress value. It passes
 * a Success list to updateContacts only while isContactsLoaded is false, and it ignores other
 * response types.
 */
package app.ui.main.clicks

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.ContactsResponse

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

object SubscribeObserverCoroutine {

    /**
     * collect suspends until the flow ends or the calling coroutine is cancelled, so this call
     * does not return while the flow stays open.
     */
    suspend fun subscribeObserver(fragment: MainFragment) {
        fragment.contactsViewModel.contactsFlow.collect(ContactsResponseCollector(fragment))
    }

    private class ContactsResponseCollector(private val fragment: MainFragment) :
        FlowCollector<ContactsResponse<List<Contact>>> {
        override suspend fun emit(value: ContactsResponse<List<Contact>>) {
            when (value) {
                is ContactsResponse.Loading -> {
                    val progress = value.progress
                    Timber.i("ResponseProgress $progress")
                }

                is ContactsResponse.Success -> {
                    if (!fragment.contactsViewModel.isContactsLoaded.value) {
                        fragment.contactsViewModel.updateContacts(value.value)
                    }
                }

                else -> {
                }
            }
        }
    }
}
