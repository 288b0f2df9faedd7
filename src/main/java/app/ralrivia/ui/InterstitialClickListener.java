/*
 * Minimal drawer action for the merge-contacts fragment that shares the first two steps of the
 * navigating links but leaves the menu unlocked.
 */
package app.ralrivia.ui;

import android.view.View;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.FragmentKt;
import com.yarolegovich.slidingrootnav.SlidingRootNav;

/**
 * Shows the ad and calls closeMenu() on the drawer when one is set; no navigation follows.
 */
public final class InterstitialClickListener implements View.OnClickListener {
    public final MergeContactsFragment fragment;

    public InterstitialClickListener(MergeContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentKt.showInterstitialAd(fragment);
        // The drawer is read once, and if the fragment has none, only the ad is shown.
        SlidingRootNav drawer = fragment.drawer;
        if (drawer != null) {
            drawer.closeMenu();
        }
    }
}
