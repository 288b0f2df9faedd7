/*
 * Click handler on the result screen that navigates straight back to the main fragment, with no ad
 * shown.
 */
package app.elvatia.result;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.result.ElvaTiaResultFragment;

import timber.log.Timber;

public final class ResultMainNavigationClickListener implements View.OnClickListener {
    /**
     * Fragment whose NavController is looked up on each click.
     */
    public final ElvaTiaResultFragment fragment;

    public ResultMainNavigationClickListener(ElvaTiaResultFragment elvaTiaResultFragment) {
        this.fragment = elvaTiaResultFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ElvaTiaResultFragment elvaTiaResultFragment = this.fragment;
        int i = ElvaTiaResultFragment.DEFAULT_VALUE;
        try {
            NavController NavController = NavHostFragment.findNavController(elvaTiaResultFragment);
            // A rejected action throws IllegalArgumentException, which is logged so a double tap
            // cannot crash the app; any other exception still reaches the click dispatcher.
            NavController.navigate(R.id.action_elvaTiaResultFragment_to_mainFragment);
        } catch (IllegalArgumentException e2) {
            Timber.e(e2.getMessage());
        }
    }
}
