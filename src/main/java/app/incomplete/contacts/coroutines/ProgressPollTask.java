/*
 * Runnable that moves the processing fragment on to the incomplete-contacts result screen. It
 * skips navigation when the activity is already finishing.
 */
package app.incomplete.contacts.coroutines;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.processing.ProcessingIncompleteContactsFragment;
import timber.log.Timber;

public final class ProgressPollTask implements Runnable {

    public final ProcessingIncompleteContactsFragment fragment;

    public ProgressPollTask(ProcessingIncompleteContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        try {
            // requireActivity throws IllegalStateException once the fragment is detached. The
            // outer catch logs it, so a run after the fragment has gone does nothing.
            if (!fragment.requireActivity()
                .isFinishing()) {
                try {
                    NavController navController = NavHostFragment.findNavController(fragment);
                    // Navigates by destination id rather than by action. If that destination
                    // cannot be reached from the current graph, the IllegalArgumentException is
                    // logged.
                    navController.navigate(R.id.resultIncompleteContactFragment);
                } catch (IllegalArgumentException exception) {
                    Timber.e(exception.getMessage());
                }
            }
        } catch (Exception exception) {
            Timber.e(exception.getLocalizedMessage());
        }

    }
}
