/*
 * AnalyzingFragmentBase casts its Hilt component to this and calls injectFragment once, on first
 * attach.
 */
package app.duplicates.analyzing;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.analyzing.AnalyzingDuplicateContactsFragment;

public interface AnalyzingFragmentInjector {
    void injectFragment(AnalyzingDuplicateContactsFragment fragment);
}
