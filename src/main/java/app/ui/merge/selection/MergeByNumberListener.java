/*
 * Click handler for the merge-by-number option on the selection screen. The selection is kept both
 * in three shared Ref.BooleanRef holders and in the fragment's ViewModel, and each branch updates
 * both so they stay in step. Selecting number makes it the only chosen option: the number button
 * gets the green border and white icon, the name and email buttons go back to the plain background
 * and default icons, their flags are cleared, and the screen navigates to the analysis fragment.
 * Clicking while number is already selected only clears it and restores the number button's plain
 * look, with no navigation.
 */
package app.ui.merge.selection;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.selection.SelectionOptionMergeContactsFragment;

import kotlin.jvm.internal.Ref;
import timber.log.Timber;

public final class MergeByNumberListener implements View.OnClickListener {

    /**
     * Holders passed in by reference, so changes made here are seen by the code that created this
     * listener and by anything else holding the same objects.
     */
    public final Ref.BooleanRef numberSelected;
    public final SelectionOptionMergeContactsFragment fragment;
    public final Ref.BooleanRef nameSelected;
    public final Ref.BooleanRef emailSelected;

    @Override
    public final void onClick(View it) {

        Ref.BooleanRef isNumberSelected = numberSelected;

        final SelectionOptionMergeContactsFragment selectionOptionMergeContactsFragment = fragment;

        Ref.BooleanRef isNameSelected = nameSelected;
        Ref.BooleanRef isEmailSelected = emailSelected;

        int initialCount = SelectionOptionMergeContactsFragment.INITIAL_COUNT;

        View view;
        Button button;
        Context context;
        Resources resources;
        Drawable background;

        // The shared flag, not the ViewModel, decides which branch runs; for example, if element
        // is false the select branch runs and sets it to true.
        if (!isNumberSelected.element) {
            // Select "merge by number", clear the other options and go on to the analysis
            selectionOptionMergeContactsFragment.getViewModel().setNumberSelected(true);
            view = selectionOptionMergeContactsFragment.getView();
            button = (AppCompatButton) (view == null ? null : view.findViewById(R.id.btn_merge_number));
            context = selectionOptionMergeContactsFragment.baseContext;
            // With no base context or resources, the background becomes null, and
            // setBackground(null) removes the button's background instead of failing.
            if (context != null && (resources = context.getResources()) != null) {
                background = resources.getDrawable(R.drawable.bg_button_green_border);
            } else {
                background = null;
            }
            button.setBackground(background);
            view = selectionOptionMergeContactsFragment.getView();
            ((AppCompatButton) (view == null ? null : view.findViewById(R.id.btn_merge_number)))
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_number_white, 0, 0, 0);
            // Setting the flag here as well as in the ViewModel makes the next click take the
            // deselect branch.
            isNumberSelected.element = true;

            // Name and email are reset in both the ViewModel and the holders, so only one option
            // stays selected after this branch.
            selectionOptionMergeContactsFragment.getViewModel().setNameSelected(false);
            view = selectionOptionMergeContactsFragment.getView();
            button = (AppCompatButton) (view == null ? null : view.findViewById(R.id.btn_merge_name));
            context = selectionOptionMergeContactsFragment.baseContext;
            if (context != null && (resources = context.getResources()) != null) {
                background = resources.getDrawable(R.drawable.bg_btn);
            } else {
                background = null;
            }
            button.setBackground(background);
            view = selectionOptionMergeContactsFragment.getView();
            ((AppCompatButton) (view == null ? null : view.findViewById(R.id.btn_merge_name)))
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_name, 0, 0, 0);
            isNameSelected.element = false;

            selectionOptionMergeContactsFragment.getViewModel().setEmailSelected(false);
            view = selectionOptionMergeContactsFragment.getView();
            button = (AppCompatButton) (view == null ? null : view.findViewById(R.id.btn_merge_email));
            context = selectionOptionMergeContactsFragment.baseContext;
            if (context != null && (resources = context.getResources()) != null) {
                background = resources.getDrawable(R.drawable.bg_btn);
            } else {
                background = null;
            }
            button.setBackground(background);
            view = selectionOptionMergeContactsFragment.getView();
            ((AppCompatButton) (view == null ? null : view.findViewById(R.id.btn_merge_email)))
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_email, 0, 0, 0);
            isEmailSelected.element = false;

            // If the navigation action is invalid it is logged, and the selection changes above
            // are kept.
            try {
                NavController navController = NavHostFragment.findNavController(selectionOptionMergeContactsFragment);
                navController.navigate(R.id.action_selectionOptionMergeContactsFragment_to_analyzingMergeContactsFragment);
            } catch (IllegalArgumentException iae) {
                Timber.e(iae.getMessage());
            }
        } else {
            // Deselect "merge by number"
            selectionOptionMergeContactsFragment.getViewModel().setNumberSelected(false);
            view = selectionOptionMergeContactsFragment.getView();
            button = (AppCompatButton) (view == null ? null : view.findViewById(R.id.btn_merge_number));
            context = selectionOptionMergeContactsFragment.baseContext;
            if (context != null && (resources = context.getResources()) != null) {
                background = resources.getDrawable(R.drawable.bg_btn);
            } else {
                background = null;
            }
            button.setBackground(background);
            // Only the number option is cleared; name and email keep whatever state they had.
            isNumberSelected.element = false;
            view = selectionOptionMergeContactsFragment.getView();
            ((AppCompatButton) (view == null ? null : view.findViewById(R.id.btn_merge_number)))
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_number, 0, 0, 0);
        }
    }

    public MergeByNumberListener(Ref.BooleanRef numberSelected, SelectionOptionMergeContactsFragment fragment,
                                 Ref.BooleanRef nameSelected, Ref.BooleanRef emailSelected) {
        super();
        this.numberSelected = numberSelected;
        this.fragment = fragment;
        this.nameSelected = nameSelected;
        this.emailSelected = emailSelected;
    }
}
