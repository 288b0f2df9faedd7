/*
 * Click handler on the result screen that shows an interstitial ad and then navigates back to the
 * main fragment.
 */
package app.elvatia.result;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.result.ElvaTiaResultFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.FragmentKt;

import timber.log.Timber;

public final class ResultInterstitialNavigationClickListener implements View.OnClickListener {
    public final ElvaTiaResultFragment fragment;

    public ResultInterstitialNavigationClickListener(ElvaTiaResultFragment elvaTiaResultFragment) {
        this.fragment = elvaTiaResultFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ElvaTiaResultFragment elvaTiaResultFragment = this.fragment;
        int i = ElvaTiaResultFragment.DEFAULT_VALUE;
        // The ad call sits outside the try, so any exception it throws skips the navigation below.
        FragmentKt.showInterstitialAd(elvaTiaResultFragment);
        try {
            NavController NavController = NavHostFragment.findNavController(elvaTiaResultFragment);
            // Uses the same action as the plain main-screen listener; an IllegalArgumentException,
            // thrown when the current destination lacks this action, for instance on a repeated
            // tap, is only logged.
            NavController.navigate(R.id.action_elvaTiaResultFragment_to_mainFragment);
        } catch (IllegalArgumentException e2) {
            Timber.e(e2.getMessage());
        }
    }
}
