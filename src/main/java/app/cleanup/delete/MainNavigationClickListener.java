/*
 * Click handler that moves the host navigation graph from the processing fragment to the main
 * fragment, logging instead of crashing when the navigation action is rejected.
 */
package app.cleanup.delete;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.processing.ProcessingElvaTiaFragment;

import timber.log.Timber;

public final class MainNavigationClickListener implements View.OnClickListener {
    /**
     * Kept for the listener's whole life; the NavController is looked up from it on each click,
     * not at construction.
     */
    public final ProcessingElvaTiaFragment fragment;

    public MainNavigationClickListener(ProcessingElvaTiaFragment processingElvaTiaFragment) {
        this.fragment = processingElvaTiaFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProcessingElvaTiaFragment processingElvaTiaFragment = this.fragment;
        try {
            NavController NavController = NavHostFragment.findNavController(processingElvaTiaFragment);
            // navigate throws IllegalArgumentException when the current destination has no such
            // action, for example on a second tap after navigation already happened; it is only
            // logged.
            NavController.navigate(R.id.action_processingElvaTiaFragment_to_mainFragment);
        } catch (IllegalArgumentException e2) {
            Timber.e(e2.getMessage());
        }
    }
}
