/*
 * Opens the FAQ screen from the contacts fragment: it requests an interstitial ad, closes the
 * sliding menu if there is one, and then follows the fragment-to-FAQ navigation action.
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

public final class FaqClickListener implements View.OnClickListener {
    public final ElvaTiaFragment fragment;

    public FaqClickListener(ElvaTiaFragment elvaTiaFragment) {
        this.fragment = elvaTiaFragment;
    }

    @Override
    public final void onClick(View view) {
        // The ad request comes first, so it is made even when the navigation below fails.
        FragmentKt.showInterstitialAd(fragment);
        SlidingRootNav slidingRootNav = fragment.slidingRootNav;
        // The menu is closed rather than locked, so it can still be opened again after returning.
        if (slidingRootNav != null) {
            ((SlidingRootNavLayout) slidingRootNav).closeMenu();
        }
        try {
            NavController navController = NavHostFragment.findNavController(fragment);
            // An action not valid from the current destination makes navigate throw
            // IllegalArgumentException, which is only logged.
            navController.navigate(R.id.action_elvaTiaFragment_to_FAQFragment);
        } catch (IllegalArgumentException e) {
            Timber.e(e.getMessage());
        }
    }
}
