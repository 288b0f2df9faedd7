package app.viewmodel.fetch

import app.contacts.data.ContactsWithProgressLambda
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.viewmodel.ContactsFetcherViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

class ContactsFetchCoroutine (private val viewModel: ContactsFetcherViewModel) {

    suspend fun fetch() {
       ContactsWithProgressLambda(
            viewModel.factory.appContactsManager
        ).flowOn(Dispatchers.IO).collect {
            viewModel.contacts.setValue(it)
        }
    }

}
