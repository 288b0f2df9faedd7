/*
 * Click handler that loads and shows an interstitial ad and then returns from the selection screen
 * to the main fragment.
 */
package app.elvatia.selection;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.selection.SelectionOptionElvaTiaFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.FragmentKt;

import timber.log.Timber;

public final class SelectionLoadAndMainClickListener implements View.OnClickListener {
    public final SelectionOptionElvaTiaFragment fragment;

    public SelectionLoadAndMainClickListener(SelectionOptionElvaTiaFragment selectionOptionElvaTiaFragment) {
        this.fragment = selectionOptionElvaTiaFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectionOptionElvaTiaFragment selectionOptionElvaTiaFragment = this.fragment;
        int i = SelectionOptionElvaTiaFragment.DEFAULT_VALUE;
        // Load is requested before show within the same click; both calls sit outside the try, so
        // an exception from either skips the navigation.
        FragmentKt.loadInterstitialAd(selectionOptionElvaTiaFragment);
        FragmentKt.showInterstitialAd(selectionOptionElvaTiaFragment);
        try {
            NavController NavController = NavHostFragment.findNavController(selectionOptionElvaTiaFragment);
            NavController.navigate(R.id.action_selectionElvaTiaFragment_to_mainFragment);
        } catch (IllegalArgumentException e2) {
            // Unlike the sibling listeners this logs the localized message; a rejected action,
            // such as on a second tap, is logged instead of crashing.
            Timber.e(e2.getLocalizedMessage());
        }
    }
}
