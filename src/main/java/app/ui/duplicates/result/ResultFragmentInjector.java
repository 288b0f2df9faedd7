/*
 * Entry point that the Hilt component is cast to, so it can inject the result fragment on first
 * attach.
 */
package app.ui.duplicates.result;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.result.ResultDuplicateContactsFragment;

public interface ResultFragmentInjector {
    void inject(ResultDuplicateContactsFragment fragment);
}
