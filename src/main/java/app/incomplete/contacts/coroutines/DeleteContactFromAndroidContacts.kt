/*
 * Removes one contact, identified by its string id, from the device contacts held by the view
 * model's repository.
 */
package app.incomplete.contacts.coroutines

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.processing.ProcessingIncompleteContactsViewModel

suspend fun ProcessingIncompleteContactsViewModel.deleteContactFromAndroidContacts(contactId: String){
    repository.androidContacts.removeContact(contactId)
}
