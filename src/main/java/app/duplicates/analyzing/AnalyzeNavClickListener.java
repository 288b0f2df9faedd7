/*
 * Click handler on the analyzing screen that always ends up sending the user to the main fragment.
 * Control always reaches the catch block, which logs the error message and then navigates to the
 * main fragment.
 */
package app.duplicates.analyzing;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.analyzing.AnalyzingDuplicateContactsFragment;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class AnalyzeNavClickListener implements View.OnClickListener {
    public final AnalyzingDuplicateContactsFragment fragment;

    public AnalyzeNavClickListener(AnalyzingDuplicateContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AnalyzingDuplicateContactsFragment fragment = this.fragment;
        int flags = AnalyzingDuplicateContactsFragment.DEFAULT_FLAG;
        try {
            // reading the unset lateinit property "analyzeDuplicate" always throws here
            Intrinsics.throwUninitializedPropertyAccessException("analyzeDuplicate");
            // Never reached, because the call above does not return normally.
            throw null;
        } catch (UninitializedPropertyAccessException e2) {
            Timber.e(e2.getMessage());
            try {
                //navigate to main fragment
                NavHostFragment.findNavController(fragment).navigate(R.id.action_analyzingDuplicateContactsFragment_to_mainFragment);
            } catch (Exception exception) {
                // Catches any Exception from the navigation, for example IllegalArgumentException
                // when the action is not valid from the current destination. The failure is logged
                // and the click does nothing more.
                Timber.e(exception.getMessage());
            }
        }
    }
}
