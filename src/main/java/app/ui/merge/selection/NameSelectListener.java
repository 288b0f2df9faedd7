/*
 * Handles taps on the name merge option as a toggle read from the name flag holder. When the flag
 * is false, name is set in the view model, its button gets the green border and white icon, and
 * the flag becomes true. Number and then email are reset in view model, look and flag, after which
 * the fragment navigates to the analysis screen. When the flag is already true, the tap only
 * switches name off and stays on this screen. Because the flags are caller-supplied Ref.BooleanRef
 * boxes, the writes here are seen by any other holder of the same box.
 */
package app.ui.merge.selection;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.selection.SelectionOptionMergeContactsFragment;

import kotlin.jvm.internal.Ref;
import timber.log.Timber;

/**
 * Toggles merging by name. Selecting it clears the number and email options
 * and opens the analysis screen.
 */
public final class NameSelectListener implements View.OnClickListener {
    /**
     * Current state of the name option; deciding the branch on each tap and updated at the end of
     * either branch.
     */
    public final Ref.BooleanRef isNameSelected;
    public final SelectionOptionMergeContactsFragment fragment;
    public final Ref.BooleanRef isNumberSelected;
    public final Ref.BooleanRef isEmailSelected;

    public NameSelectListener(Ref.BooleanRef isNameSelected, SelectionOptionMergeContactsFragment fragment, Ref.BooleanRef isNumberSelected, Ref.BooleanRef isEmailSelected) {
        this.isNameSelected = isNameSelected;
        this.fragment = fragment;
        this.isNumberSelected = isNumberSelected;
        this.isEmailSelected = isEmailSelected;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Ref.BooleanRef isNameSelected = this.isNameSelected;
        SelectionOptionMergeContactsFragment fragment = this.fragment;
        Ref.BooleanRef isNumberSelected = this.isNumberSelected;
        Ref.BooleanRef isEmailSelected = this.isEmailSelected;
        int unused = SelectionOptionMergeContactsFragment.INITIAL_COUNT;
        // The state before this tap picks the path: for example, false leads to select plus
        // navigation, true leads to deselect only.
        boolean wasSelected = isNameSelected.element;
        View targetView = null;
        if (!wasSelected) {
            // The view model, the button look and the flag holder must change together; the flag
            // holder is what the next tap reads.
            fragment.getViewModel().setNameSelected(true);
            Button button = (AppCompatButton) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.btn_merge_name));
            Context context = fragment.baseContext;
            Resources resources;
            // A null baseContext, as before attach, yields a null background rather than the
            // bordered drawable.
            button.setBackground((context == null || (resources = context.getResources()) == null) ? null : resources.getDrawable(R.drawable.bg_button_green_border));
            ((AppCompatButton) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.btn_merge_name))).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_name_white, 0, 0, 0);
            isNameSelected.element = true;
            // Selection is exclusive: number and email are forced off whatever their previous
            // values, so number true and email true both end as false.
            fragment.getViewModel().setNumberSelected(false);
            Button button2 = (AppCompatButton) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.btn_merge_number));
            Context context2 = fragment.baseContext;
            Resources resources2;
            button2.setBackground((context2 == null || (resources2 = context2.getResources()) == null) ? null : resources2.getDrawable(R.drawable.bg_btn));
            isNumberSelected.element = false;
            // targetView starts as null and is reused here for the number button and again for the
            // email button below.
            if (fragment.getView() != null) {
                targetView = fragment.getView().findViewById(R.id.btn_merge_number);
            }
            ((AppCompatButton) targetView).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_number, 0, 0, 0);
            fragment.getViewModel().setEmailSelected(false);
            Button button3 = (AppCompatButton) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.btn_merge_email));
            Context context3 = fragment.baseContext;
            Resources resources3;
            button3.setBackground((context3 == null || (resources3 = context3.getResources()) == null) ? null : resources3.getDrawable(R.drawable.bg_btn));
            if (fragment.getView() != null) {
                targetView = fragment.getView().findViewById(R.id.btn_merge_email);
            }
            ((AppCompatButton) targetView).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_email, 0, 0, 0);
            isEmailSelected.element = false;
            // Navigation follows the full reset so that all three options are consistent when the
            // screen changes. An IllegalArgumentException from navigate, raised when the action is
            // not reachable from the current destination, is logged rather than thrown.
            try {
                NavController findNavController = NavHostFragment.findNavController(fragment);
                findNavController.navigate(R.id.action_selectionOptionMergeContactsFragment_to_analyzingMergeContactsFragment);
            } catch (IllegalArgumentException e2) {
                Timber.e(e2.getMessage());
            }
        } else {
            // Deselecting affects only name; number and email keep their values and no navigation
            // takes place.
            fragment.getViewModel().setNameSelected(false);
            Button button4 = (AppCompatButton) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.btn_merge_name));
            Context context4 = fragment.baseContext;
            Resources resources4;
            button4.setBackground((context4 == null || (resources4 = context4.getResources()) == null) ? null : resources4.getDrawable(R.drawable.bg_btn));
            if (fragment.getView() != null) {
                targetView = fragment.getView().findViewById(R.id.btn_merge_name);
            }
            ((AppCompatButton) targetView).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_name, 0, 0, 0);
            isNameSelected.element = false;
        }
    }
}
