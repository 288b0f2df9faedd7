/*
 * Handles the sliding menu's close button. It asks the ad SDK to load and then show an
 * interstitial in the fragment's activity, then closes the menu if the fragment has one.
 */
package app.contacts.removeincomplete.observer;

import android.view.View;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts.RemoveIncompleteFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq.InterstitialListener;
import com.tapdaq.sdk.Tapdaq;
import timber.log.Timber;
import com.yarolegovich.slidingrootnav.SlidingRootNav;

public final class NavCloseClickListener implements View.OnClickListener {

    public final RemoveIncompleteFragment fragment;

    public NavCloseClickListener(RemoveIncompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RemoveIncompleteFragment fragment = this.fragment;
        try {
            Tapdaq.getInstance()
                .loadInterstitial(fragment.requireActivity(), new InterstitialListener());
            Tapdaq.getInstance()
                .showInterstitial(fragment.requireActivity(), new InterstitialListener());
        } catch (Exception exception) {
            // Any failure in the ad calls is logged rather than rethrown, so the menu close below
            // still runs. This includes requireActivity throwing when the fragment is detached.
            Timber.e(exception);
        }

        SlidingRootNav menu = fragment.menuController;
        // menuController may be null, and then nothing is closed.
        if (menu != null) {
            menu.closeMenu();
        }
    }
}
