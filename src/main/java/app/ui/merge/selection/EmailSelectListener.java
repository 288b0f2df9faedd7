/*
 * Handles taps on the email merge option as a toggle driven by the email flag holder. When the
 * flag is false, email is marked chosen in three places: the fragment's view model, the button's
 * green-border look and the flag itself. Name and number are then reset to their plain state, and
 * the fragment navigates to the analysis screen. When the flag is already true, only email is
 * turned back off. The Ref.BooleanRef holders are mutable boxes supplied by the caller, so each
 * write to element is seen by any other code holding the same box.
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
 * Toggles merging by email. Selecting it clears the name and number options
 * and opens the analysis screen.
 */
public final class EmailSelectListener implements View.OnClickListener {
    /**
     * On/off state of the email option; read once to pick the branch and rewritten at the end of
     * that branch.
     */
    public final Ref.BooleanRef isEmailSelected;
    public final SelectionOptionMergeContactsFragment fragment;
    public final Ref.BooleanRef isNameSelected;
    public final Ref.BooleanRef isNumberSelected;

    public EmailSelectListener(Ref.BooleanRef isEmailSelected, SelectionOptionMergeContactsFragment fragment, Ref.BooleanRef isNameSelected, Ref.BooleanRef isNumberSelected) {
        this.isEmailSelected = isEmailSelected;
        this.fragment = fragment;
        this.isNameSelected = isNameSelected;
        this.isNumberSelected = isNumberSelected;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Ref.BooleanRef isEmailSelected = this.isEmailSelected;
        SelectionOptionMergeContactsFragment fragment = this.fragment;
        Ref.BooleanRef isNameSelected = this.isNameSelected;
        Ref.BooleanRef isNumberSelected = this.isNumberSelected;
        int unused = SelectionOptionMergeContactsFragment.INITIAL_COUNT;
        // The branch is chosen from the state before this tap: false selects email and clears the
        // rest; true only deselects email.
        boolean wasSelected = isEmailSelected.element;
        View targetView = null;
        if (!wasSelected) {
            // Each option changes together in the view model, the button look and the flag holder;
            // if the flag holder were skipped, the next tap would read a stale value and take the
            // wrong branch.
            fragment.getViewModel().setEmailSelected(true);
            Button button = (AppCompatButton) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.btn_merge_email));
            Context context = fragment.baseContext;
            Resources resources;
            // When baseContext is null, as before the fragment attaches, no Resources are
            // available and the background is set to null instead of the drawable.
            button.setBackground((context == null || (resources = context.getResources()) == null) ? null : resources.getDrawable(R.drawable.bg_button_green_border));
            ((AppCompatButton) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.btn_merge_email))).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_email_white, 0, 0, 0);
            isEmailSelected.element = true;
            // Selection is exclusive: name and number are cleared whatever they were before, so
            // name true and number false both end as false.
            fragment.getViewModel().setNameSelected(false);
            Button button2 = (AppCompatButton) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.btn_merge_name));
            Context context2 = fragment.baseContext;
            Resources resources2;
            button2.setBackground((context2 == null || (resources2 = context2.getResources()) == null) ? null : resources2.getDrawable(R.drawable.bg_btn));
            ((AppCompatButton) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.btn_merge_name))).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_name, 0, 0, 0);
            isNameSelected.element = false;
            fragment.getViewModel().setNumberSelected(false);
            Button button3 = (AppCompatButton) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.btn_merge_number));
            Context context3 = fragment.baseContext;
            Resources resources3;
            button3.setBackground((context3 == null || (resources3 = context3.getResources()) == null) ? null : resources3.getDrawable(R.drawable.bg_btn));
            isNumberSelected.element = false;
            if (fragment.getView() != null) {
                targetView = fragment.getView().findViewById(R.id.btn_merge_number);
            }
            ((AppCompatButton) targetView).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_number, 0, 0, 0);
            // Navigation starts only after all three options are settled. NavController.navigate
            // throws IllegalArgumentException when the action is not reachable from the current
            // destination, as with a second quick tap after the screen has already changed; that
            // case is logged through Timber rather than crashing.
            try {
                NavController findNavController = NavHostFragment.findNavController(fragment);
                findNavController.navigate(R.id.action_selectionOptionMergeContactsFragment_to_analyzingMergeContactsFragment);
            } catch (IllegalArgumentException e2) {
                Timber.e(e2.getMessage());
            }
        } else {
            // Deselecting touches only email: the name and number options are left as they are and
            // no navigation happens.
            fragment.getViewModel().setEmailSelected(false);
            Button button4 = (AppCompatButton) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.btn_merge_email));
            Context context4 = fragment.baseContext;
            Resources resources4;
            button4.setBackground((context4 == null || (resources4 = context4.getResources()) == null) ? null : resources4.getDrawable(R.drawable.bg_btn));
            if (fragment.getView() != null) {
                targetView = fragment.getView().findViewById(R.id.btn_merge_email);
            }
            ((AppCompatButton) targetView).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_email, 0, 0, 0);
            isEmailSelected.element = false;
        }
    }
}
