/*
 * Click handler for the Next button on the selection screen. If at least one of the four option
 * flags is set, it navigates to the analyzing screen. Otherwise it disables the four option
 * buttons, flips the Next button's visibility, shows the native ad and the popup, and gives the
 * popup's cancel button a ToggleOptionsListener that restores the buttons. The four BooleanRefs
 * are the holders the toggle listeners flip, so the check reflects the selection at the moment of
 * the click.
 */
package app.ui.incomplete.selection;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.selection.SelectOptionRemoveIncompleteFragment;

import kotlin.jvm.internal.Ref;

import timber.log.Timber;

public final class NextButtonListener implements View.OnClickListener {
    public final Ref.BooleanRef isNameSelected;
    public final Ref.BooleanRef isNumberSelected;
    public final Ref.BooleanRef isEmailSelected;
    public final Ref.BooleanRef isAddressSelected;
    public final SelectOptionRemoveIncompleteFragment fragment;

    @Override
    public final void onClick(View v) {
        // Uses a non-short-circuit OR, so all four flags are read, and the result is true if any
        // option is set; for example, name false, number true, email false and address false gives
        // true.
        if (isNameSelected.element | isNumberSelected.element | isEmailSelected.element | isAddressSelected.element) {
            try {
                NavController navController = NavHostFragment.findNavController(fragment);
                // An IllegalArgumentException from navigate, such as one from a repeat tap after
                // this destination has been left, is logged instead of crashing.
                navController.navigate(R.id.action_selectOptionRemoveIncompleteFragment_to_analyzingIncompleteContactsFragment);
            } catch (IllegalArgumentException e) {
                Timber.e(e.getMessage());
            }
        } else {
            // With no option chosen, all four option buttons stop accepting clicks while the popup
            // is shown.
            View nameView = fragment.getView();
            ((AppCompatButton) (nameView == null ? null : nameView.findViewById(R.id.btn_missing_name))).setClickable(false);
            View numberView = fragment.getView();
            ((AppCompatButton) (numberView == null ? null : numberView.findViewById(R.id.btn_missing_number))).setClickable(false);
            View emailView = fragment.getView();
            ((AppCompatButton) (emailView == null ? null : emailView.findViewById(R.id.btn_missing_email))).setClickable(false);
            View addressView = fragment.getView();
            ((AppCompatButton) (addressView == null ? null : addressView.findViewById(R.id.btn_missing_adresses)))
                    .setClickable(false);

            View nextView = fragment.getView();
            // Flips the visibility of Next: VISIBLE becomes GONE, and any other state, including
            // INVISIBLE, becomes VISIBLE.
            if (((Button) (nextView == null ? null : nextView.findViewById(R.id.btn_next))).getVisibility() == View.VISIBLE) {
                View hideNextView = fragment.getView();
                ((Button) (hideNextView == null ? null : hideNextView.findViewById(R.id.btn_next))).setVisibility(View.GONE);
            } else {
                View showNextView = fragment.getView();
                ((Button) (showNextView == null ? null : showNextView.findViewById(R.id.btn_next))).setVisibility(View.VISIBLE);
            }
            // Both the native ad and the popup are set to VISIBLE unconditionally, unlike the Next
            // button, which is flipped.
            View adView = fragment.getView();
            (adView == null ? null : adView.findViewById(R.id.native_ad)).setVisibility(View.VISIBLE);
            View popupView = fragment.getView();
            ((LinearLayout) (popupView == null ? null : popupView.findViewById(R.id.popup_main))).setVisibility(View.VISIBLE);
            // A new ToggleOptionsListener is installed on every empty click and replaces the
            // previous one.
            View cancelView = fragment.getView();
            ((Button) (cancelView != null ? cancelView.findViewById(R.id.btn_cancel) : null))
                    .setOnClickListener(new ToggleOptionsListener(fragment));
        }
    }

    public NextButtonListener(Ref.BooleanRef isNameSelected, Ref.BooleanRef isNumberSelected,
                              Ref.BooleanRef isEmailSelected, Ref.BooleanRef isAddressSelected,
                              SelectOptionRemoveIncompleteFragment fragment) {
        this.isNameSelected = isNameSelected;
        this.isNumberSelected = isNumberSelected;
        this.isEmailSelected = isEmailSelected;
        this.isAddressSelected = isAddressSelected;
        this.fragment = fragment;
    }
}
