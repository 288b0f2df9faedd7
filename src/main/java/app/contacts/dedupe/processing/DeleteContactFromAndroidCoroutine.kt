/*
 * Removes a device contact, found by its lookup key, through the view model's repository helper.
 */
package app.contacts.dedupe.processing

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.processing.ProcessingRemoveDuplicateViewModel

suspend fun ProcessingRemoveDuplicateViewModel.deleteContactFromAndroidContacts(lookupKey : String){
    repository.appContactHelper.removeContact(lookupKey)
}
