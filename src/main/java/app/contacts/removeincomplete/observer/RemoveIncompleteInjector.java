/*
 * Injection entry point that the generated component is cast to in order to fill a
 * RemoveIncompleteFragment.
 */
package app.contacts.removeincomplete.observer;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts.RemoveIncompleteFragment;

public interface RemoveIncompleteInjector {
    void inject(RemoveIncompleteFragment fragment);
}
