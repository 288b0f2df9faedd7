/*
 * Suspending helper that removes one contact from the local database by passing it to
 * deleteContact on the view model's repository DAO.
 */
package app.merge.processing.tasks

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.processing.ProcessingMergeViewModel

suspend fun deleteContactLocalDbCoroutine(viewModel: ProcessingMergeViewModel, contact: Contact) {
    viewModel.repository.localDao.deleteContact(contact) //delete from local db
}
