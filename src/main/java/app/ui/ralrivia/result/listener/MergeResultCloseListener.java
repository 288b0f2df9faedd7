/*
 * Close handler for the result screen. It first asks FragmentKt.showInterstitialAd to show an
 * interstitial for this fragment, then navigates to the main fragment and logs any
 * IllegalArgumentException from navigation.
 */
package app.ui.ralrivia.result.listener;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.result.MergeResultFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.FragmentKt;
import timber.log.Timber;

public final class MergeResultCloseListener implements View.OnClickListener {

    public final MergeResultFragment fragment;

    @Override
    public final void onClick(View it) {

        final MergeResultFragment mergeResultFragment = fragment;

        int initialCount = mergeResultFragment.INITIAL_COUNT;

        // Called before navigating, so the request is made while the result fragment is still the
        // current destination.
        FragmentKt.showInterstitialAd(fragment);

        try {
            NavController navController = NavHostFragment.findNavController(mergeResultFragment);

            navController.navigate(R.id.action_mergeResultFragment_to_mainFragment);

        } catch (IllegalArgumentException iae) {
            // A failed navigation is passed to Timber.e instead of crashing the click.
            Timber.e(iae.getMessage());

        }
    }

    public MergeResultCloseListener(MergeResultFragment fragment) {

        this.fragment = fragment;
    }
}
