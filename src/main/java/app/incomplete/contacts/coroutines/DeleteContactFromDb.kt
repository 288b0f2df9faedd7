/*
 * Deletes one Contact through the repository's dbContacts store, reached as an extension on the
 * processing view model.
 */
package app.incomplete.contacts.coroutines

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.processing.ProcessingIncompleteContactsViewModel

suspend fun ProcessingIncompleteContactsViewModel.deleteContactsFromDb(contact: Contact){
    repository.dbContacts.deleteContact(contact)
}
