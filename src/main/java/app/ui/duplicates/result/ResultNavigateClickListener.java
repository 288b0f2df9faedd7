/*
 * Handles a tap on the result screen by navigating back to the main screen without showing an ad.
 * If the navigation action is not valid from the current destination, it logs the error.
 */
package app.ui.duplicates.result;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.result.ResultDuplicateContactsFragment;
import timber.log.Timber;

public final class ResultNavigateClickListener implements View.OnClickListener {
    public final ResultDuplicateContactsFragment fragment;

    public ResultNavigateClickListener(ResultDuplicateContactsFragment resultDuplicateContactsFragment) {
        this.fragment = resultDuplicateContactsFragment;
    }

    @Override
    public final void onClick(View view) {
        ResultDuplicateContactsFragment fragment = this.fragment;
        try {
            NavController navController = NavHostFragment.findNavController(fragment);
            // A repeated tap after leaving the result screen makes this action unknown to the
            // current destination, which raises the IllegalArgumentException caught below.
            navController.navigate(R.id.action_resultFragment_to_mainFragment);
        } catch (IllegalArgumentException ex) {
            Timber.e(ex.getMessage());
        }
    }
}
