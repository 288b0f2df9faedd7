/*
 * Stops incomplete-contact processing and returns to the main screen. It cancels the fragment's
 * coroutine scope, cancels the processIncomplete future, then navigates. The scope and the future
 * are cancelled separately, so work running on either is stopped before leaving.
 */
package app.incomplete.contacts.coroutines;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.processing.ProcessingIncompleteContactsFragment;

import java.util.concurrent.Future;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import kotlinx.coroutines.CoroutineScopeKt;

public final class CancelClickListener implements View.OnClickListener {

    public final ProcessingIncompleteContactsFragment fragment;

    public CancelClickListener(ProcessingIncompleteContactsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        ProcessingIncompleteContactsFragment fragment = this.fragment;
        try {
            CoroutineScopeKt.cancel(fragment.getCoroutineScope(), null);
            try {
                Future job = fragment.processIncomplete;
                if (job != null) {
                    // Passing true interrupts the thread if the task is already running, not only
                    // a task that has yet to start.
                    job.cancel(true);
                } else {
                    // A null future means the property was never assigned. The helper throws
                    // UninitializedPropertyAccessException, which the inner catch logs, so the
                    // navigation below still happens.
                    Intrinsics.throwUninitializedPropertyAccessException("processIncomplete");
                }
            } catch (UninitializedPropertyAccessException exception) {
                Timber.e(exception.getMessage());
            }

            NavController navController = NavHostFragment.findNavController(fragment);
            navController.navigate(R.id.action_processingIncompleteContactsFragment_to_mainFragment);
        } catch (IllegalArgumentException exception) {
            // An IllegalArgumentException from the scope cancel or from navigate is logged and the
            // click is otherwise dropped. navigate throws it, for example, when the action is
            // invalid from the current destination.
            Timber.e(exception.getMessage());
        }

    }
}
