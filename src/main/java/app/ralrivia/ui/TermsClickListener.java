/*
 * Drawer link from the merge-contacts fragment to the terms and conditions screen. It shows an
 * interstitial ad, then closes and locks the drawer and navigates by the terms action id.
 */
package app.ralrivia.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.FragmentKt;
import timber.log.Timber;
import com.yarolegovich.slidingrootnav.SlidingRootNav;

public final class TermsClickListener implements View.OnClickListener {
    public final MergeContactsFragment fragment;

    public TermsClickListener(MergeContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentKt.showInterstitialAd(fragment);
        // Calls closeMenu() on the drawer first, then locks the menu before navigating. Each step re-reads
        // fragment.drawer, so either may be skipped if it is null.
        SlidingRootNav drawer = fragment.drawer;
        if (drawer != null) {
            drawer.closeMenu();
        }
        try {
            SlidingRootNav lockedDrawer = fragment.drawer;
            if (lockedDrawer != null) {
                lockedDrawer.setMenuLocked(true);
            }
            // If navigate throws IllegalArgumentException, for instance because the action is not
            // available from the current destination, the error is only logged and the drawer
            // remains locked.
            NavController navController = NavHostFragment.findNavController(fragment);
            navController.navigate(R.id.action_mergeContactsFragment_to_termsAndConditionsFragment);
        } catch (IllegalArgumentException e) {
            Timber.e(e.getMessage());
        }
    }
}
