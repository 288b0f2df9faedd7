package app.merge.processing.tasks;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.processing.PorcessingMergeContactsFragment;
import timber.log.Timber;

/**
 * Click handler that leaves the processing screen and returns to the main screen through the
 * navigation graph action.
 */
public final class ToMainClickListener implements View.OnClickListener {

    public final PorcessingMergeContactsFragment fragment;

    @Override
    public final void onClick(View it) {

        PorcessingMergeContactsFragment porcessingMergeContactsFragment = fragment;

        int defaultIndex = fragment.DEFAULT_INDEX;

        // An IllegalArgumentException from navigate, such as when the action is not valid from the
        // current destination, goes to Timber.e so the click does not crash.
        try {
            NavController navController = NavHostFragment.findNavController(porcessingMergeContactsFragment);
            navController.navigate(R.id.action_porcessingMergeContactsFragment_to_mainFragment);
        } catch (IllegalArgumentException iae) {
            Timber.e(iae.getMessage());
        }
    }

    public ToMainClickListener(PorcessingMergeContactsFragment fragment) {
        this.fragment = fragment;
    }
}
