/*
 * Reads the device's contact sources and contact store through Android system services.
 * getDeviceContactSources merges syncable device accounts with the account names found in the
 * contact tables. getContactCount counts aggregated contacts, and deleteContact removes one
 * contact by its id. Every method queries AccountManager or ContentResolver directly on the
 * caller's thread.
 */
package app.contacts.data

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.ContactSource
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.getStringValue
import timber.log.Timber

class AccountSourceLoader constructor(val context: Context) {

    @Volatile
    var cacheVersion = 0

    @Volatile
    var readTimestamps = ArrayList<Long>()




    /**
     * Builds the list in two passes and calls callback synchronously before returning, so the
     * caller's thread blocks on all the AccountManager and ContentResolver work.
     */
    fun getDeviceContactSources(callback: (sources: ArrayList<ContactSource>) -> Unit) {
        // LinkedHashSet keeps device accounts first, in AccountManager order, and drops any source
        // equal to one already added.
        val sources = LinkedHashSet<ContactSource>()
        val accounts = AccountManager.get(context).accounts
        Timber.d("getDeviceContactSources " + accounts.size   )
        accounts.forEach {
            // getIsSyncable gives a positive value for syncable, 0 for not syncable and a negative
            // value for unknown; only exactly 1 passes, so accounts in the unknown state are left
            // out of this pass.
            if (ContentResolver.getIsSyncable(it, ContactsContract.AUTHORITY) == 1) {
                var name = it.name
                // Only the display name gets the suffix; name and type stay exactly as the account
                // has them, so the source still matches that account later.
                if (it.type == "org.telegram.messenger") {
                    name += " (Telegram)"
                }
                val contactSource = ContactSource(it.name, it.type, name)
                Timber.d("getDeviceContactSources contactSource = " + contactSource   )
                sources.add(contactSource)
            }
        }

        val uri = ContactsContract.RawContacts.CONTENT_URI
        val projection = arrayOf(
                "account_name",
                "account_type"
        )

        val accountSet = HashSet<ContactSource>()
            // The same two columns are read from Groups, Settings and RawContacts, so an account
            // that appears only in contact data is still found.
            val uris = arrayOf(ContactsContract.Groups.CONTENT_URI, ContactsContract.Settings.CONTENT_URI, uri)
            for (contentUri in uris) {
                var cursor: Cursor? = null
                // Each table has its own try, so a table whose query throws is skipped while the
                // others are still read, and the cursor is closed in every case.
                try {
                    cursor = context.contentResolver?.query(contentUri, projection, null, null, null)
                    if (cursor?.moveToFirst() == true) {
                        do {
                            // A null column becomes an empty string, and the filter below drops
                            // any entry with an empty name or type.
                            val accountName = cursor.getStringValue("account_name") ?: ""
                            val accountType = cursor.getStringValue("account_type") ?: ""
                            val publicName = if (accountType == "org.telegram.messenger") {
                                "$accountName (Telegram)"
                            } else accountName
                            accountSet.add(ContactSource(accountName, accountType, publicName))
                        } while (cursor.moveToNext())
                    }
                } catch (ignored: Exception) {
                } finally {
                    cursor?.close()
                }
            }

            // Add sources found in the contact data that are not among the device accounts
            accountSet.filter { it.name.isNotEmpty() && it.type.isNotEmpty() && !accounts.contains(Account(it.name, it.type)) }.toCollection(sources)
        // The filter just above checks against every device account, not only syncable ones. An
        // account of type com.google that is not syncable but owns raw contacts is skipped in the
        // first pass and again there, so it never appears in the result.
        callback(ArrayList(sources))
    }


    /**
     * Returns the number of rows in the aggregated Contacts table, or null when the resolver gives
     * no cursor; 0 means the query ran but found no contacts.
     */
    fun getContactCount():Int? {
        val uri: Uri = ContactsContract.Contacts.CONTENT_URI
        val sortOrder = ContactsContract.Contacts.DISPLAY_NAME
        val selection = null
        var count:Int? = null

        val c = context.contentResolver?.query(uri, null, selection, null, sortOrder)
        if (c != null) {
            count = c.count
        }
        c?.close()
        Timber.d("Count "+count)
        return count
    }

    /**
     * Looks the contact up by its _ID, turns each row's lookup key into a CONTENT_LOOKUP_URI and
     * deletes through that. A failure on one row is logged and the loop goes on; if the query
     * itself throws, the outer catch logs it and nothing is deleted.
     */
    fun deleteContact(id:String) {
        try {
            val selection: String = ContactsContract.Contacts._ID + "=?"
            val selectionArgs = arrayOf(id)
            val cursor = context.contentResolver?.query(ContactsContract.Contacts.CONTENT_URI, null, selection, selectionArgs, null)
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    try {
                        val lookupKey = cursor.getString(cursor.getColumnIndex(
                                "lookup"))
                        val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey)
                        context.contentResolver?.delete(uri,  selection, selectionArgs)
                    } catch (ignored:Exception) {
                        Timber.e("dumm... [error] "+ignored.localizedMessage)
                    }

                }
                cursor.close()
            }
        } catch (ignored:Exception){
            Timber.e(ignored.localizedMessage)
        }
    }

}
