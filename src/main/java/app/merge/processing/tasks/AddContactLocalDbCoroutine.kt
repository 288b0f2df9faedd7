/*
 * Suspending helper that saves one contact to the local database by calling updateContact on the
 * view model's repository DAO.
 */
package app.merge.processing.tasks

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.processing.ProcessingMergeViewModel

suspend fun addContactLocalDbCoroutine(viewModel: ProcessingMergeViewModel, contact: Contact) {
    viewModel.repository.localDao.updateContact(contact) //insert to local db
}
