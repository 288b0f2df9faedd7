/*
 * Component contract the base fragment casts to when injecting the selection option fragment's
 * members.
 */
package app.elvatia.selection;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.selection.SelectionOptionElvaTiaFragment;

public interface SelectionElvaTiaInjector {
    void injectSelectionOptionElvaTiaFragment(SelectionOptionElvaTiaFragment selectionOptionElvaTiaFragment);
}
