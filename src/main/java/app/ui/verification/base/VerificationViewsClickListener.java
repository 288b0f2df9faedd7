/*
 * Click handler that returns the verification screen to an editable state. It enables the verify
 * and back buttons and all six digit fields, clears the digits, shows the keyboard on the first
 * digit and resets that box, then flips the native ad between visible and gone. Every view is
 * looked up again from the fragment's root view on each click, so that view must exist when the
 * click arrives.
 */
package app.ui.verification.base;

import android.view.View;
import android.widget.EditText;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.verification_code.VerificationCodeFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.FragmentKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Re-enables the inputs of {@link VerificationCodeFragment}, clears the digits, focuses the first digit
 * and toggles the native ad.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class VerificationViewsClickListener implements View.OnClickListener {

    public final VerificationCodeFragment fragment;

    public final boolean flag;

    public VerificationViewsClickListener(VerificationCodeFragment instance, boolean index) {
        fragment = instance;
        flag = index;
    }

    @Override public final void onClick(View update) {
        final VerificationCodeFragment instance = fragment;
        final int mcd = VerificationCodeFragment.initialIndex;
        Intrinsics.checkNotNullParameter(instance, "this$0");
        // Each lookup goes through getView(), which returns null once the fragment's view has been
        // destroyed.
        instance.getView().findViewById(R.id.btn_verify).setEnabled(true);
        instance.getView().findViewById(R.id.btn_back).setEnabled(true);
        instance.getView().findViewById(R.id.et_digit_one).setEnabled(true);
        instance.getView().findViewById(R.id.et_digit_two).setEnabled(true);
        instance.getView().findViewById(R.id.et_digit_three).setEnabled(true);
        instance.getView().findViewById(R.id.et_digit_four).setEnabled(true);
        instance.getView().findViewById(R.id.et_digit_five).setEnabled(true);
        instance.getView().findViewById(R.id.et_digit_six).setEnabled(true);
        // The digits are cleared before focusing, so the keyboard opens on an empty first box.
        instance.clearAllDigits();
        final VerificationCodeFragment dit = instance;
        EditText actor;
        Intrinsics.checkNotNullExpressionValue(actor = dit.getView().findViewById(R.id.et_digit_one), "et_digit_one");
        FragmentKt.showKeyboard(dit, actor);
        final VerificationCodeFragment itQuery = instance;
        EditText etDigitOne;
        Intrinsics.checkNotNullExpressionValue(etDigitOne = itQuery.getView().findViewById(R.id.et_digit_one),
                "et_digit_one");
        instance.resetDigitBox(etDigitOne);

        // Visibility is flipped, not set: a visible ad becomes gone, and a gone or invisible ad
        // becomes visible.
        final View itQueryTable = instance.getView().findViewById(R.id.native_ad);
        if (itQueryTable.getVisibility() == View.VISIBLE) {
            instance.getView().findViewById(R.id.native_ad).setVisibility(View.GONE);
        } else {
            instance.getView().findViewById(R.id.native_ad).setVisibility(View.VISIBLE);
        }

    }
}
