/*
 * Test helpers that set up what the tests read. addContact inserts a raw contact, then one data
 * row for each field given, and reads back the contact id the provider assigned. inMemoryContactDb
 * builds a Room database that runs its queries and transactions on the calling thread, so a test
 * can check results right after each call.
 */
package app.contacts.data

import android.accounts.Account
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import androidx.room.Room
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.data.local.db.ContactRoomDatabase

/** Adds a contact (to [account], if given) to the phone book through the ContentResolver and returns its contact id. */
fun ContentResolver.addContact(name: String, phone: String? = null, email: String? = null, account: Account? = null): Long {
    // Empty values unless an account is given; the returned URI ends in the new raw contact's id.
    val rawUri = insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues().apply {
        if (account != null) {
            put(ContactsContract.RawContacts.ACCOUNT_NAME, account.name)
            put(ContactsContract.RawContacts.ACCOUNT_TYPE, account.type)
        }
    })!!
    val rawId = rawUri.lastPathSegment!!.toLong()
    // DATA1 holds the value and DATA2 the type for the phone and email rows; the name row has no
    // type.
    fun addData(mimeType: String, value: String, type: Int?) {
        insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            put(ContactsContract.Data.MIMETYPE, mimeType)
            put(ContactsContract.Data.DATA1, value)
            if (type != null) put(ContactsContract.Data.DATA2, type)
        })
    }
    addData(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name, null)
    if (phone != null) addData(CommonDataKinds.Phone.CONTENT_ITEM_TYPE, phone, CommonDataKinds.Phone.TYPE_MOBILE)
    if (email != null) addData(CommonDataKinds.Email.CONTENT_ITEM_TYPE, email, CommonDataKinds.Email.TYPE_HOME)
    // Reads CONTACT_ID from the raw contact's own URI; the !! makes a failed query throw here
    // instead of returning.
    query(rawUri, arrayOf(ContactsContract.RawContacts.CONTACT_ID), null, null, null)!!.use {
        it.moveToFirst()
        return it.getLong(0)
    }
}

/** The app's Room database in memory, its queries and transactions run on the calling thread. */
fun inMemoryContactDb(context: Context): ContactRoomDatabase =
    Room.inMemoryDatabaseBuilder(context, ContactRoomDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.build()
