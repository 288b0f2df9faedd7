/*
 * Handles a tap on the screen that analyzes incomplete contacts. The try body raises
 * UninitializedPropertyAccessException for analyzeManual, so every tap ends in the catch block.
 * That block logs the message and navigates to the main screen. The captured fragment is used only
 * for this navigation.
 */
package app.ui.incomplete.analyzing;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.analyzing.AnalyzingIncompleteContactsFragment;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class AnalyzingClickListener implements View.OnClickListener {
    public final AnalyzingIncompleteContactsFragment fragment;

    public AnalyzingClickListener(AnalyzingIncompleteContactsFragment analyzingIncompleteContactsFragment) {
        this.fragment = analyzingIncompleteContactsFragment;
    }

    @Override
    public final void onClick(View view) {
        AnalyzingIncompleteContactsFragment fragment = this.fragment;
        try {
            // The lateinit analyzeManual is never set here, so accessing it always throws.
            Intrinsics.throwUninitializedPropertyAccessException("analyzeManual");
            throw null;
        } catch (UninitializedPropertyAccessException ex) {
            Timber.e(ex.getMessage());
            try {
                // Navigation failures are caught here with a broad Exception, covering both an
                // unknown action and a fragment with no NavController, and are only logged.
                NavController navController = NavHostFragment.findNavController(fragment);
                navController.navigate(R.id.action_analyzingIncompleteContactsFragment_to_mainFragment);
            } catch (Exception navigationError) {
                Timber.e(navigationError.getMessage());
            }
            return;
        }
    }
}
