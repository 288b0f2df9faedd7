/*
 * Keeps the app's settings and saved contact lists behind the ContactSettings interface. Flags and
 * counters go through PreferenceHelper into the preference file the caller names. Contact lists
 * and the sync account go through ComplexPreferences into a fixed file, so all instances share
 * those values whatever prefFileName they were given. No property caches anything: every get reads
 * its key and every set writes it.
 */
package app.contacts.prefs

import android.content.Context
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.ContactSource

class AccountDataSource constructor(context: Context, prefFileName:String): ContactSettings {

    /**
     * Unset flags read as false and unset counters read as -1, the defaults PreferenceHelper
     * supplies.
     */
    private val preferenceHelper = PreferenceHelper(context, prefFileName)
    private val complexPreferences = ComplexPreferences(context, "delte_contact_prefs", Context.MODE_PRIVATE)

    /**
     * Each key string pairs a getter with its setter. Changing a key on either side leaves values
     * already stored under the old key unreadable.
     */
    override var isFirstOpen: Boolean
        get() = preferenceHelper.getBoolean("is_first_open")
        set(isFirstOpen) {
            preferenceHelper.putBoolean("is_first_open", isFirstOpen)
        }

    override var isManualSyncContact: Boolean
        get() = preferenceHelper.getBoolean("manual_sync_contact")
        set(isManualSync) {
            preferenceHelper.putBoolean("manual_sync_contact", isManualSync)
        }

    override var isManualLocalContacts: Boolean
        get() = preferenceHelper.getBoolean("manual_local_contacts")
        set(isManualContacts) {
            preferenceHelper.putBoolean("manual_local_contacts", isManualContacts)
        }

    override var isReadContactPermissionGranted:Boolean
        get() =preferenceHelper.getBoolean("is_read_contact_permission_granted")
        set(isPermissionGranted) {
            preferenceHelper.putBoolean("is_read_contact_permission_granted", isPermissionGranted)
        }

    override var isWriteContactPermissionGranted:Boolean
        get() =preferenceHelper.getBoolean("is_write_contact_permission_granted")
        set(isPermissionGranted) {
            preferenceHelper.putBoolean("is_write_contact_permission_granted", isPermissionGranted)
        }

    override var isFetchContact:Boolean
        get() =preferenceHelper.getBoolean("fetch_contact")
        set(fetchContact) {
            preferenceHelper.putBoolean("fetch_contact", fetchContact)
        }

    override var isShowInterstitial:Boolean
        get() =preferenceHelper.getBoolean("show_interstitial")
        set(showInterstitial) {
            preferenceHelper.putBoolean("show_interstitial", showInterstitial)
        }

    /**
     * -1 means no count has been stored yet, so a reader can tell that apart from a stored 0.
     */
    override var totalContactCount: Int
        get() =preferenceHelper.getInt("total_contact_count")
        set(contacts) {
            preferenceHelper.putInt("total_contact_count", contacts)
        }

    override var manualTotalSize: Int
        get() =preferenceHelper.getInt("manual_total_size")
        set(contacts) {
            preferenceHelper.putInt("manual_total_size", contacts)
        }

    override var remainingMerge: Int
        get() =preferenceHelper.getInt("remaining_merge")
        set(contacts) {
            preferenceHelper.putInt("remaining_merge", contacts)
        }

    /**
     * The whole list is stored under one key and read back as Contact objects, so changing one
     * contact means writing the full list again.
     */
    override var mergeContacts: List<Contact>
        get() = complexPreferences.getObjectsList("merge_objects", Contact::class.java)
        set(contactList) {
            complexPreferences.putObject("merge_objects", contactList)
        }

    override var duplicateContacts: List<Contact>
        get() = complexPreferences.getObjectsList("duplicate_objects", Contact::class.java)
        set(contactList) {
            complexPreferences.putObject("duplicate_objects", contactList);
        }

    override var incompleteContacts: List<Contact>
        get() = complexPreferences.getObjectsList("incomplete_objects", Contact::class.java)
        set(contactList) {
            complexPreferences.putObject("incomplete_objects", contactList);
        }

    override var manualAllContacts: List<Contact>
        get() = complexPreferences.getObjectsList("manual_all_objects", Contact::class.java)
        set(contactList) {
            complexPreferences.putObject("manual_all_objects", contactList);
        }

    override var isMissingPhoneNumbers: Boolean
        get() = preferenceHelper.getBoolean("missing_phone_numbers")
        set(isMissingPhoneNumbers) {
            preferenceHelper.putBoolean("missing_phone_numbers", isMissingPhoneNumbers)
        }

    override var isMissingName: Boolean
        get() = preferenceHelper.getBoolean("missing_name")
        set(isMissingName) {
            preferenceHelper.putBoolean("missing_name", isMissingName)
        }

    override var isMissingEmails: Boolean
        get() = preferenceHelper.getBoolean("missing_emails")
        set(isMissingEmails) {
            preferenceHelper.putBoolean("missing_emails", isMissingEmails)
        }

    /**
     * The key is spelled missing_adresses; values already stored are found only under that exact
     * spelling.
     */
    override var isMissingAddresses: Boolean
        get() = preferenceHelper.getBoolean("missing_adresses")
        set(isMissingAddresses) {
            preferenceHelper.putBoolean("missing_adresses", isMissingAddresses)
        }

    override var isMergePhoneNumbers: Boolean
        get() =preferenceHelper.getBoolean("merge_phone_numbers")
        set(isMergePhoneNumbers) {
            preferenceHelper.putBoolean("merge_phone_numbers", isMergePhoneNumbers)
        }

    override var isMergeName: Boolean
        get() = preferenceHelper.getBoolean("merge_name")
        set(isMergeName) {
            preferenceHelper.putBoolean("merge_name", isMergeName)
        }

    override var isMergeEmails: Boolean
        get() = preferenceHelper.getBoolean("merge_emails")
        set(isMergeEmails) {
            preferenceHelper.putBoolean("merge_emails", isMergeEmails)
        }

    override var isDrawerItemSelected: Boolean
        get() =preferenceHelper.getBoolean("is_drawer_item_selected")
        set(isDrawerItemSelected) {
            preferenceHelper.putBoolean("is_drawer_item_selected", isDrawerItemSelected)
        }

    /**
     * This flag uses the key manual_all_contacts, which is separate from manual_all_objects used
     * by manualAllContacts, so the selection flag and the stored list never overwrite each other.
     */
    override var isAllContactsSelected: Boolean
        get() = preferenceHelper.getBoolean("manual_all_contacts")
        set(isAllContactsSelected) {
            preferenceHelper.putBoolean("manual_all_contacts", isAllContactsSelected)
        }

    /**
     * The !! throws NullPointerException whenever getObject returns null, so this must be read
     * only after a ContactSource has been stored.
     */
    override var syncAccountType: ContactSource
        get() = complexPreferences.getObject("account_type_sync", ContactSource::class.java)!!
        set(account) {
            complexPreferences.putObject("account_type_sync", account)
        }

    /**
     * Reads -1 until a screen id has been stored, like the other counters.
     */
    override var screenId: Int
        get() = preferenceHelper.getInt("screen_id")
        set(screenId) {
            preferenceHelper.putInt("screen_id", screenId)
        }


}
