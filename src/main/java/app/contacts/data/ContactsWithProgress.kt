/*
 * Reads every row of the contacts Data table and merges the rows into one Contact per contact id,
 * reporting progress as it goes. Each row's MIME type decides which list or field of that contact
 * takes the row's values. The flow emits Loading(0), then one Loading per row with the percentage
 * reached, then Loading(100), and last Success with the merged contacts. The query runs again on
 * each collection of the flow, and the cursor is closed both on normal end and on cancellation.
 */
package app.contacts.data

import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Address
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Email
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Event
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Organization
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.PhoneNumber
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.ContactsResponse
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.Singleton
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.getTimeStamp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import kotlin.math.ceil
import kotlin.math.floor

fun AccountSourceLoader.getContactsWithProgress() = flow {
    emit(ContactsResponse.Loading(0f))

    // With a null cursor the flow ends after Loading(0) and never emits Success.
    val cursor =
        context.contentResolver.query(ContactsContract.Data.CONTENT_URI, null, null, null, null)
                ?: return@flow


    // Keyed by the CONTACT_ID string; mutableMapOf keeps insertion order, so the Success list
    // follows the order in which ids were first seen.
    val contactsList = mutableMapOf<String, Contact>()

    val rawContactIdCol = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE)
    val contactIdCol = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
    val displayNameCol = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)
    val accountNameCol = cursor.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_NAME)
    // TYPE is the generic DATA2 column and NUMBER is DATA1; email, postal, event and organization
    // rows keep their type in DATA2, and those plus note rows keep their main value in DATA1, so
    // the branches below reuse typeCol and numberCol.
    val typeCol = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)
    val numberCol = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
    val dataCol = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO)
    val titleNameCol = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE)
    val departNameCol =
        cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT)
    val streetCol =
        cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET)
    val poBoxCol =
        cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POBOX)
    val countryCol =
        cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY)
    val cityCol =
        cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY)
    val regionCol =
        cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION)
    val postCodeCol =
        cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)
    try {
        while (cursor.moveToNext()) {
            val rawContactType = cursor.getString(rawContactIdCol)
            val contactId = cursor.getString(contactIdCol)
            // Rows from no account have a null ACCOUNT_NAME and are labelled PHONE.
            val accountName = cursor.getString(accountNameCol) ?: "PHONE"
            val picBytes = cursor.getBlob(dataCol)
            val type = cursor.getInt(typeCol)

            // Name and account come from the first row seen for an id, the picture also from its
            // photo row. This block runs once per distinct id, because the entry is stored right
            // after the when below.
            val contact = contactsList.getOrElse(contactId) {
                // Bumps cacheVersion and the Singleton counter and records a read timestamp, so
                // each of them advances once per distinct id rather than once per row.
                ++cacheVersion
                Singleton.getInstance().incrementCounter()
                readTimestamps.add(getTimeStamp())
                // toInt throws on a non-numeric id, and the catch below turns that into an early
                // end of reading.
                Contact(
                    contactId.toInt(),
                    cursor.getString(displayNameCol) ?: "",
                    arrayListOf(),
                    arrayListOf(),
                    arrayListOf(),
                    arrayListOf(),
                    accountName,
                    Organization()
                    ,
                    "",
                    photo = picBytes
                )
            }
            val cursorLong = cursor.position
            // Every branch returns the same contact object, so only its first row adds the map
            // entry; rows of other MIME types, such as name rows, still create the contact through
            // the else branch.
            contactsList[contactId] = when (rawContactType) {
                CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                    val phoneNumber = cursor.getString(numberCol)
                    // The normalized form only strips spaces, so "+1 555 0100" becomes "+15550100"
                    // while dashes and brackets stay.
                    contact.phoneNumbers.add(
                        PhoneNumber(
                            phoneNumber,
                            type,
                            normalized = phoneNumber.replace(" ", "")
                        )
                    )
                    contact
                }
                CommonDataKinds.Email.CONTENT_ITEM_TYPE -> {
                    val email = cursor.getString(numberCol)
                    contact.emails.add(Email(email, type))
                    contact
                }
                CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE -> {
                    val addressValue = cursor.getString(numberCol)
                    val city = cursor.getString(cityCol)
                    val country = cursor.getString(countryCol)
                    val region = cursor.getString(regionCol)
                    val postCode = cursor.getString(postCodeCol)
                    val street = cursor.getString(streetCol)
                    val poBox = cursor.getString(poBoxCol)
                    contact.addresses.add(
                        Address(
                            addressValue, type,
                            city = city, country = country, region = region, postCode = postCode,
                            street = street, poBox = poBox
                        )
                    )
                    contact
                }
                ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE -> {
                    contact.events.add(Event(cursor.getString(numberCol), type))
                    contact
                }
                CommonDataKinds.Photo.CONTENT_ITEM_TYPE -> {
                    // A photo row replaces whatever blob the first row of this id supplied.
                    contact.photo = picBytes
                    contact
                }
                ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE -> {
                    val note = cursor.getString(numberCol)
                    // With several note rows the last one read wins; a null note is stored as an
                    // empty string.
                    contact.note = note ?: ""
                    Timber.d("NotesWithTypr $note")
                    contact
                }
                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> {
                    val titleValue = cursor.getString(titleNameCol) ?: ""
                    val deptValue = cursor.getString(departNameCol) ?: ""
                    // Each organization row overwrites company, title and department, so only the
                    // last one read remains.
                    contact.organization.company = cursor.getString(numberCol) ?: ""
                    contact.organization.title = titleValue
                    contact.organization.department = deptValue
                    contact
                }

                else -> {
                    contact
                }
            }
            // Position is zero-based, so with 200 rows the row at position 49 gives 49 / 200 * 100
            // = 24.5, emitted as 24, and the last row gives 99.5, emitted as 99; 100 comes only
            // after the loop.
            val progress = (cursorLong.toFloat() / cursor.count.toFloat()) * 100
            emit(
                ContactsResponse.Loading(
                    when {
                        // Non-finite values pass through unchanged, positive values are rounded
                        // down, and zero stays zero via ceil.
                        progress.isInfinite() || progress.isNaN() -> progress
                        progress > 0.0f -> floor(progress)
                        else -> ceil(progress)
                    }
                )
            )
        }
    } catch (e: Exception) {
        // A cancelled or finished collector ends the flow here. Any other exception stops reading,
        // but the rows already merged are still sent in Success.
        if (e is CancellationException) {
            cursor.close()
            throw e
        }
        Timber.e("Error ${e.localizedMessage ?: "Unknown Error"}")
    }
    // Reached after a normal end or after a non-cancellation exception; the cancellation path
    // closes the cursor itself before rethrowing.
    cursor.close()

    emit(ContactsResponse.Loading(100f))

    emit(
        ContactsResponse.Success(contactsList.values.toList())
    )

}
