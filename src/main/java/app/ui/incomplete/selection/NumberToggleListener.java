/*
 * Click handler for the missing-number option on the selection screen. Each click toggles the
 * option between selected and unselected. It records the choice in the view model's options and
 * restyles the number button: the green border with the white icon when selected, and the plain
 * background with the normal icon when not. The flag lives in a BooleanRef shared with
 * NextButtonListener, which reads it to check whether any option is chosen.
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

public final class NumberToggleListener implements View.OnClickListener {
    /**
     * Shared by reference; its value before the click decides which branch runs.
     */
    public final Ref.BooleanRef isNumberSelected;
    public final SelectOptionRemoveIncompleteFragment fragment;

    @Override
    public final void onClick(View v) {
        // In the selecting branch the flag is set after the icon changes; in the clearing branch
        // it is reset before the icon changes.
        if (!isNumberSelected.element) {
            fragment.getViewModel().state.options.setNumberSelected(true);
            View fragmentView = fragment.getView();
            Button button = (AppCompatButton) (fragmentView == null ? null : fragmentView.findViewById(R.id.btn_missing_number));
            Context context = fragment.getContext();
            Resources resources;
            Drawable drawable;
            // Without a context the drawable stays null, so the background is cleared.
            if (context != null && (resources = context.getResources()) != null) {
                drawable = resources.getDrawable(R.drawable.bg_button_green_border);
            } else {
                drawable = null;
            }
            button.setBackground(drawable);
            // The button is looked up again, and 0 for the top, right and bottom positions leaves
            // only the left icon.
            View currentView = fragment.getView();
            ((AppCompatButton) (currentView != null ? currentView.findViewById(R.id.btn_missing_number) : null))
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_number_white, 0, 0, 0);
            isNumberSelected.element = true;
        } else {
            fragment.getViewModel().state.options.setNumberSelected(false);
            View fragmentView = fragment.getView();
            Button button = (AppCompatButton) (fragmentView == null ? null : fragmentView.findViewById(R.id.btn_missing_number));
            Context context = fragment.getContext();
            Resources resources;
            Drawable drawable;
            if (context != null && (resources = context.getResources()) != null) {
                drawable = resources.getDrawable(R.drawable.bg_btn);
            } else {
                drawable = null;
            }
            button.setBackground(drawable);
            isNumberSelected.element = false;
            View currentView = fragment.getView();
            ((AppCompatButton) (currentView != null ? currentView.findViewById(R.id.btn_missing_number) : null))
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_number, 0, 0, 0);
        }
    }

    public NumberToggleListener(Ref.BooleanRef isNumberSelected, SelectOptionRemoveIncompleteFragment fragment) {
        this.isNumberSelected = isNumberSelected;
        this.fragment = fragment;
    }
}
