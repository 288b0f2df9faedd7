/*
 * Click handler for the merge analysis screen: it raises an uninitialized-property error for
 * analyzeMerge, logs that message with Timber, and then tries to navigate from the fragment to the
 * main screen.
 */
package app.ui.mergecontacts.analyzing;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.analyzing.AnalyzingMergeContactsFragment;

import androidx.navigation.NavController;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class AnalyzeMergeClickListener implements View.OnClickListener {
    public final AnalyzingMergeContactsFragment fragment;

    public AnalyzeMergeClickListener(AnalyzingMergeContactsFragment analyzingMergeContactsFragment) {
        this.fragment = analyzingMergeContactsFragment;
    }

    public final void onClick(View view) {
        AnalyzingMergeContactsFragment analyzingMergeContactsFragment = this.fragment;
        int ignoredValue = AnalyzingMergeContactsFragment.defaultValue;
        try {
            // This Intrinsics call throws UninitializedPropertyAccessException for the name
            // analyzeMerge, so control always passes to the catch block below.
            Intrinsics.throwUninitializedPropertyAccessException("analyzeMerge");
            throw null;
        } catch (UninitializedPropertyAccessException exception) {
            Timber.e(exception.getMessage());
            // After logging the UninitializedPropertyAccessException message, navigation to the main screen is attempted as a
            // fallback.
            try {
                NavController navController = NavHostFragment.findNavController(analyzingMergeContactsFragment);
                navController.navigate(R.id.action_analyzingMergeContactsFragment_to_mainFragment);
            } catch (Exception exception2) {
                Timber.e(exception2.getMessage());
            }
        }
    }
}
