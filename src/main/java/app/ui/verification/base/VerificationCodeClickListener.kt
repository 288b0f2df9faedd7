/*
 * Checks a six-digit verification code typed into separate edit fields and, on a match, navigates
 * to the processing screen for the cleanup type held in the fragment's view model. The fragment
 * owns the entered digits, the generated digits, the view model and the dialog helper; this
 * listener only reads them and triggers navigation or feedback. An empty field and a wrong code
 * both lead to the same error dialog and a shake of the digit row.
 */
package app.ui.verification.base

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.navigation.fragment.NavHostFragment
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.verification_code.VerificationCodeFragment
import timber.log.Timber

class VerificationCodeClickListener(val fragment: VerificationCodeFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        // The shake animation is loaded on every click, whether or not it ends up being played.
        val shake = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.shake)

        val viewIds = listOf(
            R.id.et_digit_one,
            R.id.et_digit_two,
            R.id.et_digit_three,
            R.id.et_digit_four,
            R.id.et_digit_five,
            R.id.et_digit_six
        )

        // The all call stops at the first field whose text is null or empty; view!! throws if the
        // fragment's view has already been destroyed.
        val allFieldsHaveText = viewIds.all { viewId ->
            fragment.view!!.findViewById<AppCompatEditText>(viewId).text.isNullOrEmpty()
                .not()
        }

        if (allFieldsHaveText) {
            // Both sides are compared as strings: enteredDigits becomes a list printed like "[1,
            // 2, 3, 4, 5, 6]", so a match requires generatedDigits' toString to print exactly the
            // same way. The field texts checked above are not read here.
            val enteredInput = fragment.enteredDigits.toList().toString() // Get the entered input
            if (enteredInput == fragment.generatedDigits.toString()) {
                Timber.d("${fragment.enteredDigits.toList()} == ${fragment.generatedDigits}")
                // 1: remove duplicates, 2: remove incomplete, 3: merge, 4: manual cleanup
                when (fragment.viewModel.cleanupType) {
                    1 -> {
                        NavHostFragment.findNavController(fragment)
                            .navigate(R.id.action_verificationCodeFragment_to_processingRemoveDuplicateFragment)
                    }
                    2 -> {
                        NavHostFragment.findNavController(fragment)
                            .navigate(R.id.action_verificationCodeFragment_to_processingIncompleteContactsFragment)
                    }
                    3 -> {
                        NavHostFragment.findNavController(fragment)
                            .navigate(R.id.action_verificationCodeFragment_to_porcessingMergeContactsFragment)
                    }
                    // The when has no else branch, so a cleanupType outside 1 to 4 makes a correct
                    // code do nothing.
                    4 -> NavHostFragment.findNavController(fragment)
                        .navigate(R.id.action_verificationCodeFragment_to_processingElvaTiaFragment)
                }
            } else {

                Timber.d("${fragment.enteredDigits.toList()} == ${fragment.generatedDigits}")
                fragment.showNativeADAndDialog(
                    (fragment.activity as AppCompatActivity).getString(R.string.common_btn_cancel),
                    (fragment.activity as AppCompatActivity).getString(R.string.lb_error),
                    (fragment.activity as AppCompatActivity).getString(
                        R.string.lb_please_enter_a_valid_verification_code_and_try_again
                    ),
                    false
                )
                // The whole digit row is shaken rather than a single field, because the mismatch
                // is not tied to any one digit.
                fragment.view!!.findViewById<LinearLayout>(R.id.ll_digits_values)
                    .startAnimation(shake)

            }

        } else {
            // This branch is reached when at least one digit field is empty, and the user sees the
            // same message as for a wrong code.
            fragment.showNativeADAndDialog(
                (fragment.activity as AppCompatActivity).getString(R.string.common_btn_cancel),
                (fragment.activity as AppCompatActivity).getString(R.string.lb_error),
                (fragment.activity as AppCompatActivity).getString(
                    R.string.lb_please_enter_a_valid_verification_code_and_try_again
                ),
                false
            )
            fragment.view!!.findViewById<LinearLayout>(R.id.ll_digits_values)
                .startAnimation(shake)

        }
    }
}
