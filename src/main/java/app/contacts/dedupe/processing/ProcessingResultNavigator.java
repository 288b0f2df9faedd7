/*
 * Moves the processing fragment on to the result screen. If the host activity is not finishing, it
 * stores screen id 1 in the app's shared preferences and then navigates to the result destination.
 */
package app.contacts.dedupe.processing;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.processing.ProcessingRemoveDuplicateFragment;
import timber.log.Timber;

public final class ProcessingResultNavigator implements Runnable {
    public final ProcessingRemoveDuplicateFragment fragment;

    public ProcessingResultNavigator(ProcessingRemoveDuplicateFragment processingRemoveDuplicateFragment) {
        this.fragment = processingRemoveDuplicateFragment;
    }

    @Override
    public final void run() {
        ProcessingRemoveDuplicateFragment fragment = this.fragment;
        // requireActivity throws IllegalStateException when the fragment is detached. The outer
        // catch logs that, and any other failure, at debug level.
        try {
            // Only move on to the result screen while the activity is still alive.
            if (!fragment.requireActivity().isFinishing()) {
                // The screen id is saved before navigating, so it stays set even if the navigation
                // below fails.
                fragment.getViewModel().getRepository().getAppSharedPreference().setScreenId(1);
                try {
                    NavController navController = NavHostFragment.findNavController(fragment);
                    navController.navigate(R.id.resultFragment);
                } catch (IllegalArgumentException ex) {
                    Timber.e(ex.getMessage());
                }
            }
        } catch (Exception ex) {
            Timber.d(ex.getLocalizedMessage());
        }
    }
}
