/*
 * Click handler on the result screen that navigates directly to the main fragment, without the
 * interstitial call that MergeResultCloseListener makes first.
 */
package app.ui.ralrivia.result.listener;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.result.MergeResultFragment;
import timber.log.Timber;

public final class MergeResultAdCloseListener implements View.OnClickListener {

    public final MergeResultFragment fragment;

    @Override
    public final void onClick(View it) {

        final MergeResultFragment mergeResultFragment = fragment;
        int initialCount = mergeResultFragment.INITIAL_COUNT;



        // An IllegalArgumentException from navigate, such as when the action is not valid from the
        // current destination, goes to Timber.e rather than crashing.
        try {
            NavController navController = NavHostFragment.findNavController(mergeResultFragment);
            // If the action is not valid from the current destination, the
            // IllegalArgumentException is logged instead of crashing the click.
            navController.navigate(R.id.action_mergeResultFragment_to_mainFragment);
        } catch (IllegalArgumentException iae) {
            Timber.e(iae.getMessage());

        }
    }

    public MergeResultAdCloseListener(MergeResultFragment fragment) {

        super();
        this.fragment = fragment;
    }
}
