/*
 * Lets the generated component inject a MergeResultFragment; BaseMergeResultFragment casts its
 * component to this type.
 */
package app.ui.ralrivia.result.listener;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.result.MergeResultFragment;

public interface ResultFragmentInjector {

    public void injectResultFragment(MergeResultFragment mainMergeContact);
}
