/*
 * Entry point that the Hilt component is cast to, so it can inject the processing fragment on
 * first attach.
 */
package app.contacts.dedupe.processing;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.processing.ProcessingRemoveDuplicateFragment;

public interface ProcessingFragmentInjector {
    void inject(ProcessingRemoveDuplicateFragment fragment);
}
