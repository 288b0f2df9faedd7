/*
 * Entry point that the Hilt component is cast to, so it can inject the analyzing fragment on first
 * attach.
 */
package app.ui.incomplete.analyzing;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.analyzing.AnalyzingIncompleteContactsFragment;

public interface AnalyzingFragmentInjector {
    void inject(AnalyzingIncompleteContactsFragment fragment);
}
