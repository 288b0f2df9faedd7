package app.ui.main.clicks

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainViewModel

object DeleteAllCoroutine {

    /**
     * Suspends until the repository's contacts table is emptied, so call it from a coroutine.
     */
    suspend fun deleteAll(viewModel: MainViewModel) {
        viewModel.repository.contactDao.refreshContacts()
    }

}
