/*
 * Handles a cancel tap on the sync accounts screen: it hides the blur background, flips the native
 * ad view between shown and hidden, and then navigates from the fragment to the selection screen.
 */
package app.ui.contactsync.adapter;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.sync_accounts.SyncAccountsElvaTiaFragment;

import androidx.navigation.NavController;

import timber.log.Timber;

public final class CancelClickListener implements View.OnClickListener {
    public final SyncAccountsElvaTiaFragment fragment;

    public CancelClickListener(SyncAccountsElvaTiaFragment syncAccountsElvaTiaFragment) {
        this.fragment = syncAccountsElvaTiaFragment;
    }

    public final void onClick(View view) {
        SyncAccountsElvaTiaFragment syncAccountsElvaTiaFragment = this.fragment;
        View view2 = syncAccountsElvaTiaFragment.getView();
        (view2 == null ? null : view2.findViewById(R.id.bg_blur)).setVisibility(8);
        View view3 = syncAccountsElvaTiaFragment.getView();
        // 0 is View.VISIBLE; a visible ad becomes GONE, while one that is GONE or INVISIBLE
        // becomes VISIBLE.
        if ((view3 == null ? null : view3.findViewById(R.id.native_ad)).getVisibility() == 0) {
            View view4 = syncAccountsElvaTiaFragment.getView();
            (view4 == null ? null : view4.findViewById(R.id.native_ad)).setVisibility(8);
        } else {
            View view5 = syncAccountsElvaTiaFragment.getView();
            (view5 == null ? null : view5.findViewById(R.id.native_ad)).setVisibility(0);
        }
        // Unlike the back handler, an IllegalArgumentException from navigation is passed to
        // Timber.e instead of being dropped.
        try {
            NavController navController = NavHostFragment.findNavController(syncAccountsElvaTiaFragment);
            // The visibility changes run before navigation, so they stay in effect even when
            // navigate throws.
            navController.navigate(R.id.action_syncAccountsElvaTiaFragment_to_selectionElvaTiaFragment);
        } catch (IllegalArgumentException e2) {
            Timber.e(e2.getMessage());
        }
    }
}
