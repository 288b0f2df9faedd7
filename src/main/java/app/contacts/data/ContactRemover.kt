package app.contacts.data

/**
 * Callers depend only on this; ContactRemoverImpl delegates to AccountSourceLoader.
 */
interface ContactRemover {

    suspend fun removeContact(id: String)
}
