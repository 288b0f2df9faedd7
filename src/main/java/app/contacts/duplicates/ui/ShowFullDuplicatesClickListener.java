/*
 * Click handler that lifts the blocking overlay from the duplicate-contacts screen. It hides the
 * blur layer, makes the delete, back and select-all controls clickable again, and makes the
 * contact list focusable and activated again. It also flips the native ad between visible and
 * gone. When built with navigateToMain set, it then locks the sliding drawer's menu and navigates
 * to the main fragment.
 */
package app.contacts.duplicates.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesFragment;

import java.util.Objects;

import timber.log.Timber;
import com.yarolegovich.slidingrootnav.SlidingRootNavLayout;

public final class ShowFullDuplicatesClickListener implements View.OnClickListener {
    public final RemoveFullDuplicatesFragment fragment;

    public final boolean navigateToMain;

    public ShowFullDuplicatesClickListener(final RemoveFullDuplicatesFragment fragment,
                                    final boolean navigateToMain) {
        this.fragment = fragment;
        this.navigateToMain = navigateToMain;
    }

    @Override
    public final void onClick(final View v) {
        RemoveFullDuplicatesFragment fragment = this.fragment;
        boolean navigateToMain = this.navigateToMain;
        int flags = RemoveFullDuplicatesFragment.DEFAULT_FLAG;
        // Every getView() lookup below throws NullPointerException once the view is gone, so this
        // must only fire while the view exists.
        //hide overlay on top
        Objects.requireNonNull(fragment.getView()).findViewById(R.id.bg_blur_duplicate)
                .setVisibility(View.GONE);
        //enable clicking delete button
        ((AppCompatButton) Objects.requireNonNull(fragment.getView())
                .findViewById(R.id.btn_delete)).setClickable(true);
        //enable clicking back button
        ((AppCompatButton) Objects.requireNonNull(fragment.getView())
                .findViewById(R.id.btn_back)).setClickable(true);
        ((AppCompatTextView) Objects.requireNonNull(fragment.getView())
                .findViewById(R.id.lb_select_all)).setClickable(true);
        ((RecyclerView) Objects.requireNonNull(fragment.getView()).findViewById(R.id.rv_contacts))
                .setFocusable(true);
        ((RecyclerView) Objects.requireNonNull(
                fragment.getView()).findViewById(R.id.rv_contacts)).setActivated(true);
        // toggle native ad visibility
        if (Objects.requireNonNull(fragment.getView()).findViewById(R.id.native_ad)
                .getVisibility() == View.VISIBLE)
            Objects.requireNonNull(fragment.getView()).findViewById(R.id.native_ad)
                    .setVisibility(View.GONE);
        else Objects.requireNonNull(fragment.getView()).findViewById(R.id.native_ad)
                .setVisibility(View.VISIBLE);
        // Without navigateToMain only the screen's controls are restored, and the user stays on
        // this fragment.
        if (navigateToMain)
            try {
                // A null drawer skips the lock but navigation still goes ahead. A non-null drawer
                // must be a SlidingRootNavLayout, or the cast throws ClassCastException, which
                // this catch does not handle.
                if (fragment.getDrawer() != null)
                    ((SlidingRootNavLayout) fragment.getDrawer()).setMenuLocked(true);
                //navigate to main fragment
                NavHostFragment.findNavController(fragment).navigate(R.id.action_removeFullDuplicatesFragment_to_mainFragment);
            } catch (IllegalArgumentException e) {
                // navigate throws IllegalArgumentException when the action is not valid from the
                // current destination, for example on a second tap after navigation has already
                // happened. Here that is only logged.
                Timber.e(e.getMessage());
            }
    }
}
