/*
 * Click handler that navigates from the result fragment to the main fragment without an ad step.
 * An IllegalArgumentException from navigate, for example on a second tap once the main fragment is
 * already the current destination, is logged through Timber instead of crashing.
 */
package app.ui.incomplete.result;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.result.ResultIncompleteContactFragment;

import timber.log.Timber;

public final class MainNavClickListener implements View.OnClickListener {
    public final ResultIncompleteContactFragment fragment;

    @Override
    public final void onClick(View v) {
        try {
            NavController navController = NavHostFragment.findNavController(fragment);
            navController.navigate(R.id.action_resultIncompleteContactFragment_to_mainFragment);
        } catch (IllegalArgumentException e) {
            Timber.e(e.getMessage());
        }
    }

    public MainNavClickListener(ResultIncompleteContactFragment fragment) {
        this.fragment = fragment;
    }
}
