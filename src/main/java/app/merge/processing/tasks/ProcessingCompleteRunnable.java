/*
 * Ends the merge-processing screen. When run, it first checks whether the host activity is
 * finishing and, if so, does nothing. Otherwise it fills the fragment's progress ring to 100
 * percent, but only while the fragment is added and visible. It then navigates to the merge result
 * destination. Any other exception on that path is logged, and a second navigation attempt
 * follows, whose argument and illegal-state failures are also logged.
 */
package app.merge.processing.tasks;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.processing.PorcessingMergeContactsFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.DonutProgress;
import timber.log.Timber;

public final class ProcessingCompleteRunnable implements Runnable {

    /**
     * Fragment whose activity, view and NavController this task uses; it is set once in the
     * constructor.
     */
    public final PorcessingMergeContactsFragment fragment;

    @Override
    public final void run() {


        PorcessingMergeContactsFragment porcessingMergeContactsFragment = fragment;

        int defaultIndex = fragment.DEFAULT_INDEX;

        // requireActivity throws IllegalStateException when the fragment has no activity, so that
        // case lands in the outer catch, which logs it and still tries to navigate.
        try {
            if (porcessingMergeContactsFragment.requireActivity().isFinishing()) {
                return;
            }
            if (porcessingMergeContactsFragment.isAdded()) {
                if (porcessingMergeContactsFragment.isVisible()) {
                    try {
                        View view = porcessingMergeContactsFragment.getView();

                        DonutProgress progress = view == null ? null : (DonutProgress) view.findViewById(R.id.dp_process);

                        // If the view or the progress view cannot be found, this call throws
                        // NullPointerException, which is logged so the navigation below still
                        // runs.
                        progress.setProgress(100.0F);
                    } catch (NullPointerException npe) {
                        Timber.e(npe.getMessage());
                    }
                }
            }


            // Navigation happens whether or not the progress update succeeded; an unknown or
            // invalid destination is only logged.
            try {
                NavController navController = NavHostFragment.findNavController(porcessingMergeContactsFragment);
                navController.navigate(R.id.mergeResultFragment);
            } catch (IllegalArgumentException iae) {
                Timber.e(iae.getMessage());
            }
        } catch (Exception exception) {
            Timber.e(exception.getLocalizedMessage());

            try {
                NavController navController = NavHostFragment.findNavController(fragment);
                navController.navigate(R.id.mergeResultFragment);
            } catch (IllegalArgumentException iae) {
                Timber.e(iae.getMessage());
            } catch (IllegalStateException ise) {
                // A detached fragment has no NavController either, so there is nothing to open.
                Timber.e(ise.getMessage());
            }
        }
    }

    public ProcessingCompleteRunnable(PorcessingMergeContactsFragment fragment) {
        this.fragment = fragment;
    }
}
