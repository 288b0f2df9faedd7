/*
 * Restores the contact-removal screen after an overlay is dismissed. It hides the blur layer,
 * makes the delete, back and select-all controls clickable again, and re-enables the contact list,
 * then flips the native ad's visibility. When built with navigateOnSuccess true, it also locks the
 * fragment's sliding menu and navigates to the option-selection screen. Every lookup reads
 * fragment.getView() afresh, so the fragment must still have a view when the click arrives.
 */
package app.contacts.removeincomplete.observer;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts.RemoveIncompleteFragment;
import timber.log.Timber;
import com.yarolegovich.slidingrootnav.SlidingRootNav;

public final class CancelClickListener implements View.OnClickListener {

    public final RemoveIncompleteFragment fragment;
    public final boolean navigateOnSuccess;

    public CancelClickListener(RemoveIncompleteFragment fragment, boolean navigateOnSuccess) {
        this.fragment = fragment;
        this.navigateOnSuccess = navigateOnSuccess;
    }


    @Override
    public final void onClick(View view) {
        RemoveIncompleteFragment fragment = this.fragment;
        boolean navigateOnSuccess = this.navigateOnSuccess;
        View rootView = fragment.getView();
        // 8 is View.GONE, so the blur layer stops taking layout space as well as drawing.
        rootView.findViewById(R.id.bg_blur_duplicate)
            .setVisibility(8);
        rootView = fragment.getView();
        ((AppCompatButton) rootView.findViewById(R.id.btn_delete)).setClickable(true);
        rootView = fragment.getView();
        ((AppCompatButton) rootView.findViewById(R.id.btn_back)).setClickable(true);
        rootView = fragment.getView();
        ((AppCompatTextView) rootView.findViewById(R.id.lb_select_all)).setClickable(true);
        rootView = fragment.getView();
        ((RecyclerView) rootView.findViewById(R.id.rv_contacts)).setFocusable(true);
        rootView = fragment.getView();
        ((RecyclerView) rootView.findViewById(R.id.rv_contacts)).setActivated(true);
        rootView = fragment.getView();
        // Toggles the native ad's visibility.
        if (rootView.findViewById(R.id.native_ad)
            .getVisibility()
            == 0) {
            // 0 is View.VISIBLE, so a shown ad becomes GONE here. Any other state, INVISIBLE or
            // GONE, becomes VISIBLE in the else branch.
            rootView = fragment.getView();
            rootView.findViewById(R.id.native_ad)
                .setVisibility(8);
        } else {
            rootView = fragment.getView();
            rootView.findViewById(R.id.native_ad)
                .setVisibility(0);
        }

        // Navigation only runs when the listener was built with navigateOnSuccess true. Otherwise
        // the click just restores the screen in place.
        if (navigateOnSuccess) {
            try {
                SlidingRootNav menu = fragment.menuController;
                // menuController may be null, in which case the lock is skipped and navigation
                // still proceeds.
                if (menu != null) {
                    menu.setMenuLocked(true);
                }

                NavController navController = NavHostFragment.findNavController(fragment);
                navController.navigate(R.id.action_removeIncompleteFragment_to_selectOptionRemoveIncompleteFragment);
            } catch (IllegalArgumentException exception) {
                Timber.e(exception.getMessage());
            }
        }

    }
}
