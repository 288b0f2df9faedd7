/*
 * Drawer link back to the main screen from the merge-contacts fragment. It locks the side drawer,
 * shows an interstitial ad and then navigates by the main-screen action id.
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

/**
 * Holds only the fragment; the drawer and the NavController are looked up on each click.
 */
public final class MainNavClickListener implements View.OnClickListener {
    public final MergeContactsFragment fragment;

    public MainNavClickListener(MergeContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the other links, this locks the menu before the ad and never calls closeMenu(). The lock
        // inside try repeats this one.
        SlidingRootNav drawer = fragment.drawer;
        if (drawer != null) {
            drawer.setMenuLocked(true);
        }
        FragmentKt.showInterstitialAd(fragment);
        try {
            SlidingRootNav lockedDrawer = fragment.drawer;
            if (lockedDrawer != null) {
                lockedDrawer.setMenuLocked(true);
            }
            // If navigate rejects the action with IllegalArgumentException, the error is only
            // logged, and the drawer stays locked and is not closed.
            NavController navController = NavHostFragment.findNavController(fragment);
            navController.navigate(R.id.action_mergeContactsFragment_to_mainFragment);
        } catch (IllegalArgumentException e) {
            Timber.e(e.getMessage());
        }
    }
}
