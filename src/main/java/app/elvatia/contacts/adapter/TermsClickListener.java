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

/**
 * Opens the terms and conditions screen from the contacts fragment: it requests an interstitial
 * ad, closes the sliding menu if there is one, and follows the fragment-to-terms action.
 */
public final class TermsClickListener implements View.OnClickListener {
    public final ElvaTiaFragment fragment;

    public TermsClickListener(ElvaTiaFragment elvaTiaFragment) {
        this.fragment = elvaTiaFragment;
    }

    @Override
    public final void onClick(View view) {
        // The ad is requested before the menu closes and before navigating, so it happens even
        // when navigation fails.
        FragmentKt.showInterstitialAd(fragment);
        // A null menu field skips the close call, and navigation still goes ahead.
        SlidingRootNav slidingRootNav = fragment.slidingRootNav;
        if (slidingRootNav != null) {
            ((SlidingRootNavLayout) slidingRootNav).closeMenu();
        }
        try {
            NavController navController = NavHostFragment.findNavController(fragment);
            // navigate throws IllegalArgumentException when this action cannot be taken from the
            // current destination; the catch logs the message and leaves the user on this screen.
            navController.navigate(R.id.action_elvaTiaFragment_to_termsAndConditionsFragment);
        } catch (IllegalArgumentException e) {
            Timber.e(e.getMessage());
        }
    }
}
