package app.incomplete.contacts.coroutines;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.processing.ProcessingIncompleteContactsFragment;

/**
 * The base fragment casts its generated component to this and injects once.
 */
public interface ProcessingIncompleteInjector {
    void inject(ProcessingIncompleteContactsFragment fragment);
}
