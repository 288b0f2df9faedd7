/*
 * Click handler that sets the manual contact sync flag in the app preferences and moves from the
 * selection screen to the sync accounts screen.
 */
package app.elvatia.selection;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.selection.SelectionOptionElvaTiaFragment;

import timber.log.Timber;

public final class SelectionSyncAccountsClickListener implements View.OnClickListener {
    public final SelectionOptionElvaTiaFragment fragment;

    public SelectionSyncAccountsClickListener(SelectionOptionElvaTiaFragment selectionOptionElvaTiaFragment) {
        this.fragment = selectionOptionElvaTiaFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectionOptionElvaTiaFragment selectionOptionElvaTiaFragment = this.fragment;
        int i = SelectionOptionElvaTiaFragment.DEFAULT_VALUE;
        // Written before navigation, so the flag remains true even if navigation is rejected
        // below.
        selectionOptionElvaTiaFragment.getViewModel().getRepository().getAppPreferencesHelper().setManualSyncContact(true);
        try {
            NavController NavController = NavHostFragment.findNavController(selectionOptionElvaTiaFragment);
            // Only IllegalArgumentException is caught; an IllegalStateException from
            // findNavController, raised when the fragment is in no NavHost, reaches the click
            // dispatcher.
            NavController.navigate(R.id.action_selectionElvaTiaFragment_to_syncAccountsElvaTiaFragment);
        } catch (IllegalArgumentException e2) {
            Timber.e(e2.getMessage());
        }
    }
}
