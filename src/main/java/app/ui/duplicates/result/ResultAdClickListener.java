/*
 * Handles a tap on the result screen by showing an interstitial ad and then navigating back to the
 * main screen. The ad call sits outside the try, so only navigation errors are caught and logged.
 */
package app.ui.duplicates.result;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.result.ResultDuplicateContactsFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.FragmentKt;
import timber.log.Timber;

public final class ResultAdClickListener implements View.OnClickListener {
    public final ResultDuplicateContactsFragment fragment;

    public ResultAdClickListener(ResultDuplicateContactsFragment resultDuplicateContactsFragment) {
        this.fragment = resultDuplicateContactsFragment;
    }

    @Override
    public final void onClick(View view) {
        ResultDuplicateContactsFragment fragment = this.fragment;
        FragmentKt.showInterstitialAd(fragment);
        try {
            NavController navController = NavHostFragment.findNavController(fragment);
            // An IllegalArgumentException here means the action does not exist from the current
            // destination, for example when an earlier tap has already left the result screen.
            navController.navigate(R.id.action_resultFragment_to_mainFragment);
        } catch (IllegalArgumentException ex) {
            Timber.e(ex.getMessage());
        }
    }
}
