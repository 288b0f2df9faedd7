/*
 * Handles the tap that takes the user from the contacts screen back to the main screen. The steps
 * run in a fixed order: lock the fragment's sliding menu, empty its selected contacts, hide the
 * native ad view, request an interstitial ad, then navigate along the fragment-to-main action.
 */
package app.elvatia.contacts.adapter;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.FragmentKt;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavLayout;

import timber.log.Timber;

public final class BackToMainClickListener implements View.OnClickListener {
    public final ElvaTiaFragment fragment;

    public BackToMainClickListener(ElvaTiaFragment elvaTiaFragment) {
        this.fragment = elvaTiaFragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment's menu field can be null, and then locking is skipped; the same check is
        // repeated just before navigating.
        SlidingRootNav slidingRootNav = fragment.slidingRootNav;
        if (slidingRootNav != null) {
            ((SlidingRootNavLayout) slidingRootNav).setMenuLocked(true);
        }
        // The selection is cleared before anything else, so no picks made on this screen carry
        // past the tap, even if navigation then fails.
        fragment.selectedContacts.clear();
        View root = fragment.getView();
        (root == null ? null : root.findViewById(R.id.native_ad)).setVisibility(View.GONE);
        FragmentKt.showInterstitialAd(fragment);
        try {
            SlidingRootNav menu = fragment.slidingRootNav;
            if (menu != null) {
                ((SlidingRootNavLayout) menu).setMenuLocked(true);
            }
            NavController navController = NavHostFragment.findNavController(fragment);
            // NavController.navigate throws IllegalArgumentException when the action is not valid
            // from the current destination; the catch logs the message and leaves the user on this
            // screen.
            navController.navigate(R.id.action_elvaTiaFragment_to_mainFragment);
        } catch (IllegalArgumentException e) {
            Timber.e(e.getMessage());
        }
    }
}
