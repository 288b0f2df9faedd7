/*
 * Deletes one contact from the local database through the repository's DAO, as a suspending
 * extension on the processing view model.
 */
package app.contacts.dedupe.processing

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.processing.ProcessingRemoveDuplicateViewModel

suspend fun ProcessingRemoveDuplicateViewModel.deleteContactLocalDb(contact : Contact){
    repository.contactDao.deleteContact(contact)
}
