/*
 * Click handler for the missing-email option on the selection screen. Each click flips the option
 * between selected and unselected. It stores the new value in the view model's options, then
 * restyles the email button: the green-bordered background with the white icon when selected, and
 * the plain background with the normal icon when not. The BooleanRef is shared with
 * NextButtonListener, which reads it on Next to check that at least one option is chosen.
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

public final class EmailToggleListener implements View.OnClickListener {
    /**
     * Shared mutable flag; this listener reads it to pick the branch and writes its inverse at the
     * end.
     */
    public final Ref.BooleanRef isEmailSelected;
    public final SelectOptionRemoveIncompleteFragment fragment;

    @Override
    public final void onClick(View v) {
        // The view model is updated before the view, so the stored selection changes even if
        // restyling the button fails.
        if (!isEmailSelected.element) {
            fragment.getViewModel().state.options.setEmailSelected(true);
            View fragmentView = fragment.getView();
            Button button = (AppCompatButton) (fragmentView == null ? null : fragmentView.findViewById(R.id.btn_missing_email));
            Context context = fragment.getContext();
            Resources resources;
            Drawable drawable;
            // With a context, the drawable is resolved from its resources; with no context, the
            // background becomes null and is cleared.
            if (context != null && (resources = context.getResources()) != null) {
                drawable = resources.getDrawable(R.drawable.bg_button_green_border);
            } else {
                drawable = null;
            }
            button.setBackground(drawable);
            // The view is fetched again from the fragment rather than reusing the earlier button
            // lookup; passing 0 for top, right and bottom leaves those sides without an icon.
            View currentView = fragment.getView();
            ((AppCompatButton) (currentView != null ? currentView.findViewById(R.id.btn_missing_email) : null))
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_email_white, 0, 0, 0);
            isEmailSelected.element = true;
        } else {
            fragment.getViewModel().state.options.setEmailSelected(false);
            View fragmentView = fragment.getView();
            Button button = (AppCompatButton) (fragmentView == null ? null : fragmentView.findViewById(R.id.btn_missing_email));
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
            ((AppCompatButton) (currentView != null ? currentView.findViewById(R.id.btn_missing_email) : null))
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_missing_email, 0, 0, 0);
            isEmailSelected.element = false;
        }
    }

    public EmailToggleListener(Ref.BooleanRef isEmailSelected, SelectOptionRemoveIncompleteFragment fragment) {
        this.isEmailSelected = isEmailSelected;
        this.fragment = fragment;
    }
}
