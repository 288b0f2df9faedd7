/*
 * Adapts an iterable of nullable contacts to Kotlin's Grouping, keyed by name; a null contact
 * yields a null key.
 */
package app.ralrivia.ui

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact

internal class ContactNameGrouping (val iterable: Iterable<Contact?>) : Grouping<Contact?, String?>{
    override fun keyOf(element: Contact?): String? = element?.name

    override fun sourceIterator(): Iterator<Contact?> = iterable.iterator()

}
