package app.contacts.duplicates.ui

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact

/**
 * Class used to group contacts by name to check for duplicates
 */
class ContactNameSequence(private val contacts: Iterable<Contact?>) : Grouping<Contact?, String?> {
    override fun sourceIterator(): Iterator<Contact?> = contacts.iterator()
    /**
     * Null contacts get a null key, so they group together instead of throwing.
     */
    override fun keyOf(element: Contact?): String? = element?.name
}
