/*
 * Click handler on the result screen that asks for an interstitial ad through the fragment
 * extension and then navigates from the result fragment to the main fragment. An
 * IllegalArgumentException from navigation is logged instead of being thrown.
 */
package app.ui.incomplete.result;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.result.ResultIncompleteContactFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.FragmentKt;

import timber.log.Timber;

public final class InterstitialNavClickListener implements View.OnClickListener {
    public final ResultIncompleteContactFragment fragment;

    @Override
    public final void onClick(View v) {
        // The ad request comes before navigation, so it runs even when the navigate call then
        // fails.
        FragmentKt.showInterstitialAd(fragment);
        try {
            NavController navController = NavHostFragment.findNavController(fragment);
            navController.navigate(R.id.action_resultIncompleteContactFragment_to_mainFragment);
        } catch (IllegalArgumentException e) {
            Timber.e(e.getMessage());
        }
    }

    public InterstitialNavClickListener(ResultIncompleteContactFragment fragment) {
        this.fragment = fragment;
    }
}
