/*
 * Shows a randomly generated six-digit code in six text views and collects the user's copy of it
 * through six single-character edit boxes. onViewCreated loads a banner ad, logs the screen, fills
 * the displayed digits, focuses the first box and attaches one TextWatcher per box. Each watcher
 * writes its character into enteredDigits at the matching index. It moves focus forward when a
 * character is entered and back when the box is cleared. The verify and back buttons get listeners
 * that receive this fragment, and showNativeADAndDialog locks every input before revealing the ad
 * and popup panel.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.verification_code

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.getRandomSixDigitNumber
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.hideKeyboard
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.showKeyboard
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import app.ui.verification.base.VerifyBackClickListener
import app.ui.verification.base.HiltVerificationCodeFragment
import app.ui.verification.base.VerificationViewsClickListener
import app.ui.verification.base.VerificationCodeClickListener

class VerificationCodeFragment : HiltVerificationCodeFragment(R.layout.fragment_verification_code) {

    /**
     * Replaced in onViewCreated, where indices 0 to 5 are read, so the list must hold at least six
     * characters by then.
     */
    var generatedDigits: ArrayList<Char> = ArrayList()
    /**
     * Slot i holds the last character typed into box i+1. Slots never typed keep CharArray's zero
     * char, and clearing a box or calling clearAllDigits leaves its slot unchanged.
     */
    val enteredDigits: CharArray = CharArray(6)
    var firebaseAnalytics: FirebaseAnalytics? = null
    companion object {
        const val initialIndex = 0
    }

    val viewModel: VerificationCodeViewModel by viewModels()

    /**
     * Prepares the next box for input: it empties the box, focuses it, sets white text and applies
     * the et_selected_box background. Because requestFocus comes after clear, any back-focus that
     * box's own watcher performs on becoming empty is overridden, and focus ends on this box.
     */
    fun resetDigitBox(text: EditText) {
        text.text.clear()
        text.requestFocus()
        text.setTextColor(Color.parseColor("#ffffff"))
        text.setBackgroundDrawable((activity as AppCompatActivity).resources.getDrawable(R.drawable.et_selected_box))
    }

    /**
     * Each box that held a character fires its watcher on clearing, so boxes two to six request
     * focus on their previous box along the way. The final line puts focus on box one regardless.
     */
    fun clearAllDigits() {
        requireView().findViewById<AppCompatEditText>(R.id.et_digit_one).text?.clear()
        requireView().findViewById<AppCompatEditText>(R.id.et_digit_two).text?.clear()
        requireView().findViewById<AppCompatEditText>(R.id.et_digit_three).text?.clear()
        requireView().findViewById<AppCompatEditText>(R.id.et_digit_four).text?.clear()
        requireView().findViewById<AppCompatEditText>(R.id.et_digit_five).text?.clear()
        requireView().findViewById<AppCompatEditText>(R.id.et_digit_six).text?.clear()
        requireView().findViewById<AppCompatEditText>(R.id.et_digit_one).requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The casts to AppCompatActivity here and below assume the fragment is hosted by an
        // AppCompatActivity and attached at the time of the call.
        requireView().findViewById<TMBannerAdView>(R.id.adView).load(
            activity as AppCompatActivity,
            TMBannerAdSizes.STANDARD,
            TMAdListener()
        )
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)
        // Records this screen for analytics under the name Verification Code.
        firebaseAnalytics?.setCurrentScreen(activity as AppCompatActivity, "Verification Code", null)
        // A fresh code is drawn every time the view is created, so a recreated view shows a new
        // code while enteredDigits keeps its old contents.
        generatedDigits = getRandomSixDigitNumber()
        // Each text view shows the same index of the list. For example, ['4','0','7','1','9','3']
        // puts 4 in tv_digit_one and 3 in tv_digit_six.
        requireView().findViewById<AppCompatTextView>(R.id.tv_digit_one).text = generatedDigits[0].toString()
        requireView().findViewById<AppCompatTextView>(R.id.tv_digit_two).text = generatedDigits[1].toString()
        requireView().findViewById<AppCompatTextView>(R.id.tv_digit_three).text = generatedDigits[2].toString()
        requireView().findViewById<AppCompatTextView>(R.id.tv_digit_four).text = generatedDigits[3].toString()
        requireView().findViewById<AppCompatTextView>(R.id.tv_digit_five).text = generatedDigits[4].toString()
        requireView().findViewById<AppCompatTextView>(R.id.tv_digit_six).text = generatedDigits[5].toString()

        // Focus and keyboard start on box one, so typing begins at the left.
        requireView().findViewById<AppCompatEditText>(R.id.et_digit_one).requestFocus()
        showKeyboard(requireView().findViewById(R.id.et_digit_one))

        // Each box stores its digit and moves focus to the next box once filled,
        // and goes back to the previous box when it is cleared.
        requireView().findViewById<AppCompatEditText>(R.id.et_digit_one).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Length 1 means a character was entered. Box one has no earlier box, so it has no
                // back step when cleared.
                if (requireView().findViewById<AppCompatEditText>(R.id.et_digit_one).text?.length == 1){
                    resetDigitBox(requireView().findViewById(R.id.et_digit_two))
                    // The length check above guarantees exactly one character, which single()
                    // relies on.
                    enteredDigits[0] = requireView().findViewById<AppCompatEditText>(R.id.et_digit_one).text.toString().single()
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<AppCompatEditText>(R.id.et_digit_two).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Here the next box is reset before the digit is stored, unlike boxes three to
                // six, which store first; both orders read this box's own text.
                if (requireView().findViewById<AppCompatEditText>(R.id.et_digit_two).text?.length == 1) {
                    resetDigitBox(requireView().findViewById(R.id.et_digit_three))
                    enteredDigits[1] = requireView().findViewById<AppCompatEditText>(R.id.et_digit_two).text.toString().single()
                } else if (requireView().findViewById<AppCompatEditText>(R.id.et_digit_two).text?.isEmpty()!!){
                    requireView().findViewById<AppCompatEditText>(R.id.et_digit_one).requestFocus()
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<AppCompatEditText>(R.id.et_digit_three).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // From this box on, the digit is stored in its slot before the next box is reset.
                if (requireView().findViewById<AppCompatEditText>(R.id.et_digit_three).text?.length == 1){
                    enteredDigits[2] = requireView().findViewById<AppCompatEditText>(R.id.et_digit_three).text.toString().single()
                    resetDigitBox(requireView().findViewById(R.id.et_digit_four))
                } else if (requireView().findViewById<AppCompatEditText>(R.id.et_digit_three).text?.isEmpty()!!){
                    requireView().findViewById<AppCompatEditText>(R.id.et_digit_two).requestFocus()
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<AppCompatEditText>(R.id.et_digit_four).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Same forward and back steps as box three, shifted one slot: enteredDigits[3],
                // then box five.
                if (requireView().findViewById<AppCompatEditText>(R.id.et_digit_four).text?.length == 1){
                    enteredDigits[3] = requireView().findViewById<AppCompatEditText>(R.id.et_digit_four).text.toString().single()
                    resetDigitBox(requireView().findViewById(R.id.et_digit_five))
                } else if (requireView().findViewById<AppCompatEditText>(R.id.et_digit_four).text?.isEmpty()!!){
                    requireView().findViewById<AppCompatEditText>(R.id.et_digit_three).requestFocus()
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<AppCompatEditText>(R.id.et_digit_five).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Same pattern again: store slot 4, then reset box six; emptying returns focus to
                // box four.
                if (requireView().findViewById<AppCompatEditText>(R.id.et_digit_five).text?.length == 1){
                    enteredDigits[4] = requireView().findViewById<AppCompatEditText>(R.id.et_digit_five).text.toString().single()
                    resetDigitBox(requireView().findViewById(R.id.et_digit_six))
                } else if (requireView().findViewById<AppCompatEditText>(R.id.et_digit_five).text?.isEmpty()!!){
                    requireView().findViewById<AppCompatEditText>(R.id.et_digit_four).requestFocus()
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<AppCompatEditText>(R.id.et_digit_six).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The last box ends entry: it stores slot 5 and hides the keyboard instead of
                // moving focus onward.
                if (requireView().findViewById<AppCompatEditText>(R.id.et_digit_six).text?.length == 1) {
                    enteredDigits[5] = requireView().findViewById<AppCompatEditText>(R.id.et_digit_six).text.toString().single()
                    hideKeyboard()
                } else if (requireView().findViewById<AppCompatEditText>(R.id.et_digit_six).text?.length == 0){
                    requireView().findViewById<AppCompatEditText>(R.id.et_digit_five).requestFocus()
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Both listeners are given this fragment, so they can reach its public fields and methods
        // such as generatedDigits, enteredDigits, clearAllDigits and showNativeADAndDialog.
        requireView().findViewById<AppCompatButton>(R.id.btn_verify).setOnClickListener(VerificationCodeClickListener(this))

        requireView().findViewById<AppCompatButton>(R.id.btn_back).setOnClickListener(VerifyBackClickListener(this))
    }

    /**
     * Puts the screen into a modal state. It hides the keyboard, disables both buttons and all six
     * boxes, shows the native ad and popup panel, and fills title, description and cancel label
     * from the arguments. Nothing in this method re-enables those controls.
     */
    fun showNativeADAndDialog(cancelBtnText: String, title:String, description: String, isCancelable: Boolean) {
        hideKeyboard()
        requireView().findViewById<AppCompatButton>(R.id.btn_verify).isEnabled = false
        requireView().findViewById<AppCompatButton>(R.id.btn_back).isEnabled = false
        requireView().findViewById<AppCompatEditText>(R.id.et_digit_one).isEnabled = false
        requireView().findViewById<AppCompatEditText>(R.id.et_digit_two).isEnabled = false
        requireView().findViewById<AppCompatEditText>(R.id.et_digit_three).isEnabled = false
        requireView().findViewById<AppCompatEditText>(R.id.et_digit_four).isEnabled = false
        requireView().findViewById<AppCompatEditText>(R.id.et_digit_five).isEnabled = false
        requireView().findViewById<AppCompatEditText>(R.id.et_digit_six).isEnabled = false
        // The native ad and popup_main are made visible together, so the ad shows along with the
        // dialog.
        requireView().findViewById<View>(R.id.native_ad).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.popup_main).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.dialog_description).text = description
        requireView().findViewById<TextView>(R.id.dialog_title).text = title
        requireView().findViewById<Button>(R.id.btn_cancel).text = cancelBtnText
        // Each call sets a new listener on btn_cancel, replacing any earlier one. The listener is
        // built with this fragment and the isCancelable flag passed in.
        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener(
            VerificationViewsClickListener(
                this,
                isCancelable
            )
        )
    }
}
