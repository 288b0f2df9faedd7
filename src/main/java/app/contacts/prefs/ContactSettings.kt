/*
 * Lists every setting and saved contact list the app reads and writes, as mutable properties that
 * callers read and assign like fields. AccountDataSource implements it by mapping each property to
 * one stored key, so code that depends only on this interface can be handed another implementation
 * unchanged.
 */
package app.contacts.prefs

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.ContactSource

interface ContactSettings {

    var isManualSyncContact: Boolean
    var isManualLocalContacts: Boolean

    var isReadContactPermissionGranted: Boolean
    var isWriteContactPermissionGranted: Boolean

    var isFetchContact: Boolean
    var isFirstOpen: Boolean
    var isShowInterstitial: Boolean

    var totalContactCount:Int
    var manualTotalSize:Int
    var remainingMerge:Int

    var mergeContacts: List<Contact>
    var duplicateContacts: List<Contact>
    var incompleteContacts: List<Contact>
    var manualAllContacts: List<Contact>

    var isMissingPhoneNumbers: Boolean
    var isMergePhoneNumbers: Boolean

    var isMissingName: Boolean
    var isMergeName: Boolean

    var isMissingEmails: Boolean
    var isMergeEmails: Boolean

    var isMissingAddresses: Boolean

    var isDrawerItemSelected: Boolean
    var isAllContactsSelected: Boolean

    var syncAccountType: ContactSource
    var screenId:Int

}
