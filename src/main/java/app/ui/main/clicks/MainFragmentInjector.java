package app.ui.main.clicks;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainFragment;

/**
 * Implemented by the generated component and called once per fragment on first attach.
 */
public interface MainFragmentInjector {
    void injectMainFragment(MainFragment fragment);
}
