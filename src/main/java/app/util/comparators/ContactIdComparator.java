/*
 * A raw comparator that sorts contacts ascending by contact id, through one shared stateless
 * instance.
 */
package app.util.comparators;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact;

import java.util.Comparator;

/** Orders contacts by their contact id. */
public final class ContactIdComparator implements Comparator {

    public static final ContactIdComparator instance = new ContactIdComparator();

    @Override public final int compare(Object o1, Object o2) {
        Contact obj1 = (Contact) o1;
        Contact obj2 = (Contact) o2;
        // Arguments that are not contacts throw ClassCastException, and a null id throws
        // NullPointerException.
        return obj1.getContactId().compareTo(obj2.getContactId());
    }

}
