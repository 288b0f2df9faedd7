/*
 * Opens the feedback screen from the contacts fragment: it requests an interstitial ad, closes the
 * sliding menu if present, and navigates by destination id.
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

public final class FeedbackClickListener implements View.OnClickListener {
    public final ElvaTiaFragment fragment;

    public FeedbackClickListener(ElvaTiaFragment elvaTiaFragment) {
        this.fragment = elvaTiaFragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentKt.showInterstitialAd(fragment);
        SlidingRootNav slidingRootNav = fragment.slidingRootNav;
        if (slidingRootNav != null) {
            ((SlidingRootNavLayout) slidingRootNav).closeMenu();
        }
        try {
            NavController navController = NavHostFragment.findNavController(fragment);
            // This navigates straight to a destination id instead of a named action; if that id
            // cannot be reached, navigate throws IllegalArgumentException, and the catch logs it.
            navController.navigate(R.id.feedbackFragment);
        } catch (IllegalArgumentException e) {
            Timber.e(e.getMessage());
        }
    }
}
