/*
 * Mutable contact record holding a name, lists of phone numbers, emails, addresses and events, an
 * account, a required organization, a note and optional photo bytes.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model

data class Contact(
    var contactId: Int? = 0,
    var name: String = "",
    var phoneNumbers: ArrayList<PhoneNumber> = ArrayList(),
    var emails: ArrayList<Email> = ArrayList(),
    var addresses: ArrayList<Address> = ArrayList(),
    var events: ArrayList<Event> = ArrayList(),
    var account: String = "",
    var organization: Organization,
    var note: String = "",
    var photo: ByteArray? = null
) {
    /**
     * Equality compares only contactId, so contacts with the same id but different names are
     * equal, and two contacts with null ids are equal too.
     */
    override fun equals(other: Any?): Boolean {
        return contactId == (other as? Contact)?.contactId
    }

    /**
     * A null contactId hashes to 0, which keeps hashCode consistent with equals.
     */
    override fun hashCode() = contactId ?: 0
}
