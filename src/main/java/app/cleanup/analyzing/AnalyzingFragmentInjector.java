/*
 * Injection entry point that HiltAnalyzingFragmentBase obtains by casting its generated component.
 */
package app.cleanup.analyzing;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.analyzing.AnalyzingElvaTiaFragment;

public interface AnalyzingFragmentInjector {
    void injectAnalyzingFragment(AnalyzingElvaTiaFragment fragment);
}
