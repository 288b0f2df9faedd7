/*
 * Hilt component contract that injects a SelectionOptionMergeContactsFragment; HiltFragmentBase
 * casts its generated component to it.
 */
package app.ui.merge.selection;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.selection.SelectionOptionMergeContactsFragment;

public interface SelectionFragmentInjector {
    void inject(SelectionOptionMergeContactsFragment selectionOptionMergeContactsFragment);
}
