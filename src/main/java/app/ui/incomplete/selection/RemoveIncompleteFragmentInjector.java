package app.ui.incomplete.selection;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.selection.SelectOptionRemoveIncompleteFragment;

/** Injects the dependencies of {@link SelectOptionRemoveIncompleteFragment}. */
public interface RemoveIncompleteFragmentInjector {

    /** Method to inject the dependencies for {@link SelectOptionRemoveIncompleteFragment}. */
    void injectFragment(SelectOptionRemoveIncompleteFragment selectOptionRemoveIncompleteFragment);
}
