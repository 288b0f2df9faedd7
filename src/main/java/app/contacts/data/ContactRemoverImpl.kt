/*
 * Removes a contact by passing its id to an AccountSourceLoader built from the context.
 */
package app.contacts.data

import android.content.Context

class ContactRemoverImpl(context: Context) : ContactRemover {

    val deleter = AccountSourceLoader(context)

    override suspend fun removeContact(id: String) {
        deleter.deleteContact(id)
    }
}
