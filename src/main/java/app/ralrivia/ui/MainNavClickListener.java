package app.ralrivia.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.FragmentKt;
import timber.log.Timber;

public final class MainNavClickListener implements View.OnClickListener {
    public final MergeContactsFragment fragment;

    public MainNavClickListener(MergeContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the other links, this locks the menu before the ad and never calls b(). The lock
        // inside try repeats this one.
        e.l.a.b drawer = fragment.drawer;
        if (drawer != null) {
            ((e.l.a.d_2) drawer).setMenuLocked(true);
        }
        FragmentKt.showInterstitialAd(fragment);
        try {
            e.l.a.b lockedDrawer = fragment.drawer;
            if (lockedDrawer != null) {
                ((e.l.a.d_2) lockedDrawer).setMenuLocked(true);
            }
            // A failed navigate is only logged, and the menu stays locked.
            NavController navController = NavHostFragment.findNavController(fragment);
            navController.navigate(R.id.action_mergeContactsFragment_to_mainFragment);
        } catch (IllegalArgumentException e) {
            Timber.e(e.getMessage());
        }
    }
}
