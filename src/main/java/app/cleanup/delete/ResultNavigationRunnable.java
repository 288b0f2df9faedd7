/*
 * Deferred task that navigates from the processing fragment to the result fragment, skipping
 * navigation while the host activity is finishing.
 */
package app.cleanup.delete;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.processing.ProcessingElvaTiaFragment;

import timber.log.Timber;

public final class ResultNavigationRunnable implements Runnable {
    public final ProcessingElvaTiaFragment fragment;

    public ResultNavigationRunnable(ProcessingElvaTiaFragment processingElvaTiaFragment) {
        this.fragment = processingElvaTiaFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProcessingElvaTiaFragment processingElvaTiaFragment = this.fragment;
        try {
            // requireActivity throws IllegalStateException when no activity is attached, and the
            // outer catch absorbs it, so a late run does nothing.
            if (!processingElvaTiaFragment.requireActivity().isFinishing()) {
                try {
                    NavController NavController = NavHostFragment.findNavController(processingElvaTiaFragment);
                    // Navigating while the activity is finishing is avoided by the check above.
                    NavController.navigate(R.id.action_processingElvaTiaFragment_to_elvaTiaResultFragment);
                } catch (IllegalArgumentException e2) {
                    Timber.e(e2.getMessage());
                }
            }
        } catch (Exception e) {
            // the fragment may no longer be attached to an activity
        }
    }
}
