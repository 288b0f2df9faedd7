/*
 * Click handler for the missing-name option on the selection screen. Each click toggles the option
 * between selected and unselected. It writes the new state to the view model's options and swaps
 * the name button's background and left icon: the green border with the white icon when selected,
 * and the plain background with the regular icon otherwise. The shared BooleanRef records the new
 * state last, and NextButtonListener reads it later.
 */
package app.ui.incomplete.selection;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.selection.SelectOptionRemoveIncompleteFragment;

import kotlin.jvm.internal.Ref;

public final class NameToggleListener implements View.OnClickListener {
    /**
     * Held by reference so that each toggle made here is seen by the NextButtonListener created
     * for the same fragment.
     */
    public final Ref.BooleanRef isNameSelected;
    public final SelectOptionRemoveIncompleteFragment fragment;

    @Override
    public final void onClick(View v) {
        // The flag holds the state before this click: false means the option is being selected
        // now, and true means it is being cleared.
        if (!isNameSelected.element) {
            fragment.getViewModel().state.options.setNameSelected(true);

            View fragmentView = fragment.getView();
            Button button = (AppCompatButton) (fragmentView == null ? null : fragmentView.findViewById(R.id.btn_missing_name));
            Context context = fragment.getContext();
            Resources resources;
            Drawable drawable;
            // A missing context gives a null drawable, which removes the button background instead
            // of leaving it unchanged.
            if (context != null && (resources = context.getResources()) != null) {
                drawable = resources.getDrawable(R.drawable.bg_button_green_border);
            } else {
                drawable = null;
            }
            button.setBackground(drawable);
            // The lookup goes through getView again; the id 0 passed for the other three sides
            // means no drawable there.
            View currentView = fragment.getView();
            ((AppCompatButton) (currentView != null ? currentView.findViewById(R.id.btn_missing_name) : null))
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_name_white, 0, 0, 0);
            isNameSelected.element = true;
        } else {
            fragment.getViewModel().state.options.setNameSelected(false);
            View fragmentView = fragment.getView();
            Button button = (AppCompatButton) (fragmentView == null ? null : fragmentView.findViewById(R.id.btn_missing_name));
            Context context = fragment.getContext();
            Resources resources;
            Drawable drawable;
            if (context != null && (resources = context.getResources()) != null) {
                drawable = resources.getDrawable(R.drawable.bg_btn);
            } else {
                drawable = null;
            }
            button.setBackground(drawable);
            View currentView = fragment.getView();
            ((AppCompatButton) (currentView != null ? currentView.findViewById(R.id.btn_missing_name) : null))
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_name, 0, 0, 0);
            isNameSelected.element = false;
        }
    }

    public NameToggleListener(Ref.BooleanRef isNameSelected, SelectOptionRemoveIncompleteFragment fragment) {
        this.isNameSelected = isNameSelected;
        this.fragment = fragment;
    }
}
