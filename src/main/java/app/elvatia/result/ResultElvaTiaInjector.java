/*
 * Component contract the base fragment casts to when injecting the result fragment.
 */
package app.elvatia.result;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.result.ElvaTiaResultFragment;

public interface ResultElvaTiaInjector {
    void injectElvaTiaResultFragment(ElvaTiaResultFragment elvaTiaResultFragment);
}
