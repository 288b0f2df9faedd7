/*
 * Back-button handler for the verification screen. It clears the entered digits, finds the
 * fragment's navigation controller and navigates with the pop action, so the digits are empty
 * before the fragment leaves.
 */
package app.ui.verification.base;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.verification_code.VerificationCodeFragment;

import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;

/** Clears the entered digits of {@link VerificationCodeFragment} and leaves it through its pop action. */
@SuppressWarnings("NullableProblems")
public final class VerifyBackClickListener implements View.OnClickListener {

    public final VerificationCodeFragment fragment;

    public VerifyBackClickListener(VerificationCodeFragment instance) {
        fragment = instance;
    }

    @Override public final void onClick(View it) {
        final VerificationCodeFragment instance = fragment;
        final int mcd = VerificationCodeFragment.initialIndex;
        Intrinsics.checkNotNullParameter(instance, "this$0");
        instance.clearAllDigits();
        final VerificationCodeFragment itself = instance;
        Intrinsics.checkParameterIsNotNull(itself, "$this$findNavController");
        // findNavController walks up from the fragment to its hosting NavHostFragment and throws
        // if there is none.
        final NavController receiver = androidx.navigation.fragment.NavHostFragment.findNavController(itself);
        Intrinsics.checkExpressionValueIsNotNull(receiver, "NavHostFragment.findNavController(this)");
        NavController navController = receiver;

        NavController controller = navController;
        // The action id must be reachable from the current destination in the nav graph, or
        // navigate throws.
        controller.navigate(R.id.action_verificationCodeFragment_pop);
    }
}
