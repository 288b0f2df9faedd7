/*
 * Drawer link to the feedback screen that shows an interstitial ad, closes the drawer if one is
 * set, and then navigates.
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

public final class FeedbackClickListener implements View.OnClickListener {
    public final MergeContactsFragment fragment;

    public FeedbackClickListener(MergeContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentKt.showInterstitialAd(fragment);
        SlidingRootNav drawer = fragment.drawer;
        if (drawer != null) {
            drawer.closeMenu();
        }
        // Unlike the other drawer links, this one never locks the menu. It navigates by
        // R.id.feedbackFragment rather than by an action_mergeContactsFragment id, and a failed
        // navigation is only logged.
        try {
            NavController navController = NavHostFragment.findNavController(fragment);
            navController.navigate(R.id.feedbackFragment);
        } catch (IllegalArgumentException e) {
            Timber.e(e.getMessage());
        }
    }
}
