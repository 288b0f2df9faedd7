package app.contacts.data

/**
 * Callers depend only on this; ContactRemoverImpl delegates to AppContactsManager.
 */
interface ContactRemover {

    suspend fun removeContact(id: String)
}
