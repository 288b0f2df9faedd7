/*
 * Injection entry point that the fragment's generated component is cast to for member injection.
 */
package app.ralrivia.ui;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment;

public interface MergeContactsInjector {
    void inject(MergeContactsFragment mergeContactsFragment);
}
