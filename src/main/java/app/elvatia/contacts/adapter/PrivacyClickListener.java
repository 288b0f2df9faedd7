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
 * Opens the privacy policy screen from the contacts fragment: it requests an interstitial ad,
 * closes the sliding menu if present, and follows the fragment-to-privacy-policy action.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final ElvaTiaFragment fragment;

    public PrivacyClickListener(ElvaTiaFragment elvaTiaFragment) {
        this.fragment = elvaTiaFragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentKt.showInterstitialAd(fragment);
        // When the menu field is null, closing is skipped and navigation goes ahead.
        SlidingRootNav slidingRootNav = fragment.slidingRootNav;
        if (slidingRootNav != null) {
            ((SlidingRootNavLayout) slidingRootNav).closeMenu();
        }
        try {
            NavController navController = NavHostFragment.findNavController(fragment);
            // navigate throws IllegalArgumentException if this action is not valid from the
            // current destination; the catch only logs it, so the tap does nothing visible.
            navController.navigate(R.id.action_elvaTiaFragment_to_privacyPolicyFragment);
        } catch (IllegalArgumentException e) {
            Timber.e(e.getMessage());
        }
    }
}
