package app.elvatia.contacts.adapter;

import android.view.View;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.FragmentKt;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavLayout;

/**
 * Shared by menu items that should only show an interstitial ad: it requests the ad and closes the
 * fragment's sliding menu if there is one, without navigating.
 */
public final class InterstitialClickListener implements View.OnClickListener {
    public final ElvaTiaFragment fragment;

    public InterstitialClickListener(ElvaTiaFragment elvaTiaFragment) {
        this.fragment = elvaTiaFragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentKt.showInterstitialAd(fragment);
        // A null menu field is skipped, so the ad request still happens when no menu exists.
        SlidingRootNav slidingRootNav = fragment.slidingRootNav;
        if (slidingRootNav != null) {
            ((SlidingRootNavLayout) slidingRootNav).closeMenu();
        }
    }
}
