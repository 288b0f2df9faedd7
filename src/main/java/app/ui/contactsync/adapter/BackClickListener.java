/*
 * Handles a tap on the sync accounts screen: it calls the FragmentKt interstitial helpers on the
 * held fragment, load before show, then navigates from that fragment to the selection screen.
 */
package app.ui.contactsync.adapter;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.sync_accounts.SyncAccountsElvaTiaFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.FragmentKt;

import androidx.navigation.NavController;

public final class BackClickListener implements View.OnClickListener {
    public final SyncAccountsElvaTiaFragment fragment;

    public BackClickListener(SyncAccountsElvaTiaFragment syncAccountsElvaTiaFragment) {
        this.fragment = syncAccountsElvaTiaFragment;
    }

    public final void onClick(View view) {
        SyncAccountsElvaTiaFragment syncAccountsElvaTiaFragment = this.fragment;
        FragmentKt.loadInterstitialAd(syncAccountsElvaTiaFragment);
        FragmentKt.showInterstitialAd(syncAccountsElvaTiaFragment);
        try {
            NavController navController = NavHostFragment.findNavController(syncAccountsElvaTiaFragment);
            // navigate throws IllegalArgumentException when the current destination lacks this
            // action; that case is dropped, so the tap ends after the ad calls.
            navController.navigate(R.id.action_syncAccountsElvaTiaFragment_to_selectionElvaTiaFragment);
        } catch (IllegalArgumentException unused) {
        }
    }
}
