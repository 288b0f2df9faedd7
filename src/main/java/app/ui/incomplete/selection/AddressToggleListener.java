/*
 * Click handler for the missing-address option on the selection screen, which toggles the option
 * between selected and unselected. Each click writes the new state into the view model's options,
 * restyles the address button and then flips the shared flag. When the option is selected, the
 * button gets the green-bordered background and the white icon. When it is unselected, the button
 * gets the plain background and the normal icon. NextButtonListener reads the same flag to decide
 * whether any option is chosen, so the flag and the view model have to change together.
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

public final class AddressToggleListener implements View.OnClickListener {
    /**
     * Mutable holder shared by reference, so every listener given the same Ref sees each toggle.
     */
    public final Ref.BooleanRef isAddressSelected;
    public final SelectOptionRemoveIncompleteFragment fragment;

    @Override
    public final void onClick(View v) {
        // The branch is chosen on the state before the click: false leads to selecting and true
        // leads to deselecting, and the flag is inverted only at the end of each branch.
        if (!isAddressSelected.element) {
            fragment.getViewModel().state.options.setAddressSelected(true);
            View fragmentView = fragment.getView();
            Button button = (AppCompatButton) (fragmentView == null ? null : fragmentView.findViewById(R.id.btn_missing_adresses));
            Context context = fragment.getContext();
            Resources resources;
            Drawable drawable;
            // When there is no context, the background is set to null, which clears it instead of
            // keeping the previous one.
            if (context != null && (resources = context.getResources()) != null) {
                drawable = resources.getDrawable(R.drawable.bg_button_green_border);
            } else {
                drawable = null;
            }
            button.setBackground(drawable);
            // The four arguments are left, top, right and bottom drawable ids, and 0 means none,
            // so only the left icon is replaced.
            View currentView = fragment.getView();
            ((AppCompatButton) (currentView != null ? currentView.findViewById(R.id.btn_missing_adresses) : null))
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_address_white, 0, 0, 0);
            isAddressSelected.element = true;
        } else {
            fragment.getViewModel().state.options.setAddressSelected(false);
            View fragmentView = fragment.getView();
            Button button = (AppCompatButton) (fragmentView == null ? null : fragmentView.findViewById(R.id.btn_missing_adresses));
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
            ((AppCompatButton) (currentView != null ? currentView.findViewById(R.id.btn_missing_adresses) : null))
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_address, 0, 0, 0);
            isAddressSelected.element = false;
        }
    }

    public AddressToggleListener(Ref.BooleanRef isAddressSelected, SelectOptionRemoveIncompleteFragment fragment) {
        this.isAddressSelected = isAddressSelected;
        this.fragment = fragment;
    }
}
