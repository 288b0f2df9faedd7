/*
 * Cast target in MergeAnalyzingBaseFragment; inject receives the attaching
 * AnalyzingMergeContactsFragment instance.
 */
package app.ui.mergecontacts.analyzing;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.analyzing.AnalyzingMergeContactsFragment;

public interface MergeAnalyzingComponent {
    void inject(AnalyzingMergeContactsFragment analyzingMergeContactsFragment);
}
