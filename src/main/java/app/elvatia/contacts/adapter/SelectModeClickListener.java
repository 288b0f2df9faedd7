package app.elvatia.contacts.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaFragment;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavLayout;

import timber.log.Timber;

/**
 * Leaves the blurred overlay state of the manual cleanup screen. It hides the blur view and makes
 * the delete button, back button, select-all label and contacts list interactive again. It also
 * flips the native ad view's visibility. When built with navigateToMain set to true, it then locks
 * the sliding menu and navigates to the main screen.
 */
public final class SelectModeClickListener implements View.OnClickListener {
    public final ElvaTiaFragment fragment;
    /**
     * Chosen once at construction; when it is false, the tap only restores the screen and stays
     * put.
     */
    public final boolean navigateToMain;

    public SelectModeClickListener(ElvaTiaFragment elvaTiaFragment, boolean navigateToMain) {
        this.fragment = elvaTiaFragment;
        this.navigateToMain = navigateToMain;
    }

    @Override
    public final void onClick(View view) {
        // Each view is looked up again through getView instead of being cached in a local
        // variable.
        View root = fragment.getView();
        (root == null ? null : root.findViewById(R.id.bg_blur_manual)).setVisibility(View.GONE);
        root = fragment.getView();
        ((AppCompatButton) (root == null ? null : root.findViewById(R.id.btn_delete))).setClickable(true);
        root = fragment.getView();
        ((AppCompatButton) (root == null ? null : root.findViewById(R.id.btn_back))).setClickable(true);
        root = fragment.getView();
        ((AppCompatTextView) (root == null ? null : root.findViewById(R.id.lb_select_all))).setClickable(true);
        root = fragment.getView();
        ((RecyclerView) (root == null ? null : root.findViewById(R.id.rv_contacts))).setFocusable(true);
        root = fragment.getView();
        ((RecyclerView) (root == null ? null : root.findViewById(R.id.rv_contacts))).setActivated(true);
        // The ad view is toggled, not set: if it is VISIBLE it becomes GONE, and if it is GONE or
        // INVISIBLE it becomes VISIBLE.
        root = fragment.getView();
        if ((root == null ? null : root.findViewById(R.id.native_ad)).getVisibility() == View.VISIBLE) {
            root = fragment.getView();
            (root != null ? root.findViewById(R.id.native_ad) : null).setVisibility(View.GONE);
        } else {
            root = fragment.getView();
            (root != null ? root.findViewById(R.id.native_ad) : null).setVisibility(View.VISIBLE);
        }
        if (navigateToMain) {
            try {
                // The menu is locked before navigating, the same as the plain back-to-main tap, so
                // it cannot be opened while the screen changes.
                SlidingRootNav slidingRootNav = fragment.slidingRootNav;
                if (slidingRootNav != null) {
                    ((SlidingRootNavLayout) slidingRootNav).setMenuLocked(true);
                }
                NavController navController = NavHostFragment.findNavController(fragment);
                // An IllegalArgumentException from an invalid action is caught and logged, and the
                // view changes above stay in place.
                navController.navigate(R.id.action_elvaTiaFragment_to_mainFragment);
            } catch (IllegalArgumentException e) {
                Timber.e(e.getMessage());
            }
        }
    }
}
