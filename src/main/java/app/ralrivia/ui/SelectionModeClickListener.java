/*
 * Dismisses the blur overlay of the merge-contacts screen and, when openSelection is set, moves on
 * to the selection-options screen. Each tap hides bg_blur and makes the merge, back and select-all
 * controls clickable again. It also re-enables focus and the activated state on the contact list
 * and flips the native ad's visibility. Only instances built with openSelection true lock the
 * drawer and navigate; those built with false just restore the screen.
 */
package app.ralrivia.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment;
import timber.log.Timber;
import com.yarolegovich.slidingrootnav.SlidingRootNav;

public final class SelectionModeClickListener implements View.OnClickListener {
    public final MergeContactsFragment fragment;
    public final boolean openSelection;

    public SelectionModeClickListener(MergeContactsFragment fragment, boolean openSelection) {
        this.fragment = fragment;
        this.openSelection = openSelection;
    }

    @Override
    public final void onClick(View view) {
        // Every view is looked up again from fragment.getView() instead of a cached reference, so
        // the current view hierarchy is used on each tap.
        View root = fragment.getView();
        (root == null ? null : root.findViewById(R.id.bg_blur)).setVisibility(View.GONE);
        root = fragment.getView();
        ((AppCompatButton) (root == null ? null : root.findViewById(R.id.btn_merge))).setClickable(true);
        root = fragment.getView();
        ((AppCompatButton) (root == null ? null : root.findViewById(R.id.btn_back))).setClickable(true);
        root = fragment.getView();
        ((AppCompatTextView) (root == null ? null : root.findViewById(R.id.lb_select_all))).setClickable(true);
        root = fragment.getView();
        ((RecyclerView) (root == null ? null : root.findViewById(R.id.rv_contacts))).setFocusable(true);
        root = fragment.getView();
        ((RecyclerView) (root == null ? null : root.findViewById(R.id.rv_contacts))).setActivated(true);
        root = fragment.getView();
        // The ad toggles rather than being set: VISIBLE becomes GONE, while GONE or INVISIBLE
        // becomes VISIBLE.
        if ((root == null ? null : root.findViewById(R.id.native_ad_merge)).getVisibility() == View.VISIBLE) {
            root = fragment.getView();
            (root != null ? root.findViewById(R.id.native_ad_merge) : null).setVisibility(View.GONE);
        } else {
            root = fragment.getView();
            (root != null ? root.findViewById(R.id.native_ad_merge) : null).setVisibility(View.VISIBLE);
        }
        if (openSelection) {
            try {
                SlidingRootNav drawer = fragment.drawer;
                if (drawer != null) {
                    drawer.setMenuLocked(true);
                }
                // Navigation errors are only logged, and the views restored above stay restored.
                NavController navController = NavHostFragment.findNavController(fragment);
                navController.navigate(R.id.action_mergeContactsFragment_to_selectionOptionMergeContactsFragment);
            } catch (IllegalArgumentException e) {
                Timber.e(e.getMessage());
            }
        }
    }
}
