/*
 * ContactsFragmentBase casts its Hilt component to this and calls injectFragment once, on first
 * attach.
 */
package app.contacts.duplicates.ui;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesFragment;

public interface ContactsFragmentInjector {
    void injectFragment(RemoveFullDuplicatesFragment fragment);
}
