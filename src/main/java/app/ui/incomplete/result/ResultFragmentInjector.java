package app.ui.incomplete.result;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.result.ResultIncompleteContactFragment;

/**
 * Component entry point that performs field injection on the result fragment.
 */
public interface ResultFragmentInjector {
    // Injects the dependencies of the given fragment.
    void inject(ResultIncompleteContactFragment fragment);
}
