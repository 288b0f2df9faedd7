/*
 * Handles the cancel tap on the processing screen. It navigates back to the main screen, then
 * stops the fragment's running duplicate-removal task and cancels the fragment's UI coroutine
 * scope. Navigation runs first, so if navigation fails, both cancellations are skipped.
 */
package app.contacts.dedupe.processing;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.processing.ProcessingRemoveDuplicateFragment;

import java.util.concurrent.Future;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ProcessingCancelClickListener implements View.OnClickListener {
    public final ProcessingRemoveDuplicateFragment fragment;

    public ProcessingCancelClickListener(ProcessingRemoveDuplicateFragment processingRemoveDuplicateFragment) {
        this.fragment = processingRemoveDuplicateFragment;
    }

    @Override
    public final void onClick(View view) {
        ProcessingRemoveDuplicateFragment fragment = this.fragment;
        try {
            NavController navController = NavHostFragment.findNavController(fragment);
            // Throws IllegalArgumentException when this action is not reachable from the current
            // destination. The outer catch then logs it, and the task and the scope are left
            // running.
            navController.navigate(R.id.action_processingRemoveDuplicateFragment_to_mainFragment);
            try {
                // processDuplicate is a lateinit property and may not be set yet.
                Future<Unit> processDuplicate = fragment.processDuplicate;
                if (processDuplicate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("processDuplicate");
                    throw null;
                }
                // Passing true also interrupts the task's thread if it has already started,
                // instead of only stopping a task that has not begun yet.
                processDuplicate.cancel(true);
            } catch (UninitializedPropertyAccessException ex) {
                Timber.e(ex.getMessage());
            }
            CoroutineScopeKt.cancel(fragment.getUiScope(), null);
        } catch (IllegalArgumentException ex) {
            Timber.e(ex.getMessage());
        }
    }
}
