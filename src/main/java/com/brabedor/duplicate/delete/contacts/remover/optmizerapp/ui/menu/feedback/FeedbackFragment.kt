/*
 * Lets the user send feedback: the send button checks connectivity, non-empty fields and email
 * format, then asks the view model for a request whose status updates drive a loading animation,
 * input locking and either a success popup or an error toast. A view binding is held only between
 * onViewCreated and onDestroyView, and the click listeners are wired only after it exists. The
 * system back press navigates to mainFragment, while the on-screen back button and the popup's
 * button pop the back stack. A banner ad and an analytics event are started each time the view is
 * created.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.feedback

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Status
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.mobileInfo
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.mobileOsVersion
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.checkNetworkConnectivity
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.hideKeyboard
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.isEmail
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions.toast
import app.di.AppExecutors
import app.di.databinding.FeedbackFragmentBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapdaq.sdk.TMBannerAdView
import com.tapdaq.sdk.common.TMBannerAdSizes
import com.tapdaq.sdk.listeners.TMAdListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class FeedbackFragment(
) : Hilt_FeedbackFragment(R.layout.fragment_feedback) {
    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes; each
     * feedbackCall result is observed from here.
     */
    private val mainViewModel: FeedbackViewModel by viewModels()


    @Inject
    lateinit var appExecutor: AppExecutors


    /**
     * Here is the call to feedback api
     */
    private fun callFeedbackApi(emailId: String, feedback: String) {
        // Device details, the platform string, the app name and the fixed "logs" value are passed
        // to feedbackCall along with the user's email and text.
        val manufacturer = mobileInfo()
        val os = mobileOsVersion()
        val name = getString(R.string.app_name)
        mainViewModel.feedbackCall(
            "Android",
            manufacturer,
            os,
            emailId,
            name,
            feedback, "logs"
        )
            .observe(viewLifecycleOwner) {
                // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
                // the requireView() calls below run only while a view exists. A null result
                // reaches the else branch through the safe call.
                when (it?.status) {

                    Status.SUCCESS -> {

                        // Any exception while reading the response or updating views lands in the
                        // catch, which shows the generic error and unlocks the inputs.
                        try {
                            requireView().findViewById<LottieAnimationView>(R.id.animation_view).visibility =
                                View.GONE
                            // Inputs stay blocked here and are released again only when the send
                            // fails, so a successful send cannot be submitted twice.
                            states(false)
                            requireView().findViewById<LottieAnimationView>(R.id.animation_view)
                                .cancelAnimation()
                            val response = it?.data
                            if (response != null) {
                                // Only a success value of exactly 1 counts. Any other value, such
                                // as 0, shows the server's description and unlocks the form for
                                // another try.
                                if (response.success == 1) {


                                    val btnTitleText = resources.getString(R.string.lb_go_back)

                                    val message =
                                        resources.getString(R.string.feedback_success_message)

                                    // Passes an empty title and true for isFinish, so the popup's
                                    // button leaves this screen.
                                    showNativeADAndDialog(btnTitleText, "", message, true)


                                } else {
                                    activity?.toast(response.des)
                                    states(true)
                                }

                            } else {
                                activity?.toast(getString(R.string.lb_error))
                                states(true)
                            }
                        } catch (ex: Exception) {
                            activity?.toast(getString(R.string.lb_error))
                            states(true)
                        }


                    }
                    // Undoes what LOADING set: the animation is hidden and stopped, and the inputs
                    // are unlocked.
                    Status.ERROR -> {
                        activity?.toast(getString(R.string.lb_something_went_wrong), Toast.LENGTH_LONG)
                        requireView().findViewById<LottieAnimationView>(R.id.animation_view).visibility =
                            View.GONE
                        requireView().findViewById<LottieAnimationView>(R.id.animation_view)
                            .cancelAnimation()
                        states(true)
                    }
                    // Shows and starts the animation and locks the inputs, so the send button
                    // cannot fire again until a later status unlocks them.
                    Status.LOADING -> {
                        requireView().findViewById<LottieAnimationView>(R.id.animation_view).visibility =
                            View.VISIBLE
                        requireView().findViewById<LottieAnimationView>(R.id.animation_view)
                            .playAnimation()
                        states(false)

                    }

                    else -> {
                        // Reached when the status is null. The inputs keep whatever lock state
                        // they already had.
                        activity?.toast(getString(R.string.lb_something_went_wrong))

                    }
                }

            }


    }


    private fun events() {

        getBinding().btnSend.setOnClickListener {

            // Checks run in order: connectivity, then both fields non-empty, then email format.
            // The API is called only when all of them pass. The cast throws if the host activity
            // is not an AppCompatActivity.
            if ((activity as AppCompatActivity).checkNetworkConnectivity()) {
                if (requireView().findViewById<EditText>(R.id.et_email).text.isNotEmpty() && requireView().findViewById<EditText>(
                        R.id.et_feedback
                    ).text.isNotEmpty()
                ) {

                    if (requireView().findViewById<EditText>(R.id.et_email).text.toString().isEmail()) {
                        hideKeyboard()
                        callFeedbackApi(
                            requireView().findViewById<EditText>(R.id.et_email).text.toString(),
                            requireView().findViewById<EditText>(R.id.et_feedback).text.toString()
                        )
                    } else {
                        activity?.toast(getString(R.string.lb_please_enter_valid_email_address))



                    }


                } else {
                    // Each empty field gets its own toast, so leaving both empty shows two toasts,
                    // the email one first.
                    val emailId = requireView().findViewById<EditText>(R.id.et_email)

                    if (emailId.text.isEmpty()) {
                        activity?.toast(getString(R.string.lb_please_enter_email_address))
                    }


                    val feedback = requireView().findViewById<EditText>(R.id.et_feedback)

                    if (feedback.text.isEmpty()) {
                        activity?.toast(getString(R.string.lb_please_enter_feedback_comment))
                    }
                }

            } else {
                activity?.toast(getString(R.string.common_internet_connection))


            }

        }

        getBinding().btnBack.setOnClickListener {
            // Pops the back stack, unlike the system back press handled in onCreate, which
            // navigates to mainFragment.
            findNavController().popBackStack()

        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // navigate throws IllegalArgumentException when mainFragment cannot be reached
                // from the current destination. The exception is logged, and the back press is
                // consumed without moving.
                try {
                    findNavController().navigate(R.id.mainFragment)

                } catch (ex: IllegalArgumentException) {
                    Timber.e(ex.message)

                }

            }
        }
        // Tied to this fragment's lifecycle, so it replaces the default back behaviour only while
        // the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Non-null only between onViewCreated and onDestroyView. Clearing it in onDestroyView lets the
     * old view be released while the fragment itself lives on.
     */
    private var _binding: FeedbackFragmentBinding? = null


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    private fun getBinding(): FeedbackFragmentBinding {
        // Throws NullPointerException if called before onViewCreated or after onDestroyView.
        return _binding!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be bound before events() runs, because the click listeners and the popup code read
        // views through getBinding().
        _binding = FeedbackFragmentBinding.bind(view)



        // The banner loads with a new listener each time the view is created, including when
        // returning from the back stack.
        val adView: TMBannerAdView = requireView().findViewById<TMBannerAdView>(R.id.adView)

        adView.load(
            activity as AppCompatActivity,
            TMBannerAdSizes.STANDARD,
            TMAdListener()
        )

        events()

        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // Runs on every view creation, so returning to this screen logs the event again.
        createEventLog(firebaseAnalytics, "feedback_screen_")
    }




    private  fun showNativeADAndDialog(
        positiveBtnText: String,
        title: String?,
        message: String?,
        isFinish: Boolean

    ) {

        // Locks the whole form and empties both fields, so the sent text cannot be edited or sent
        // again behind the popup.
        getBinding().btnBack.isClickable = false
        getBinding().btnSend.isEnabled = false
        getBinding().etFeedback.setText("")
        getBinding().etEmail.setText("")

        getBinding().etFeedback.clearFocus()
        getBinding().etEmail.clearFocus()
        getBinding().etFeedback.isEnabled = false
        getBinding().etEmail.isEnabled = false

        requireView().findViewById<LinearLayout>(R.id.popup_main).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.dialog_description).text = message
        requireView().findViewById<TextView>(R.id.dialog_title).text = title


        requireView().findViewById<Button>(R.id.btn_cancel).text = positiveBtnText
        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener {


            // When isFinish is false the button does nothing and the popup stays open, because
            // nothing here hides popup_main.
            if (isFinish)
                try {

                    findNavController().popBackStack()

                } catch (ex: IllegalArgumentException) {
                    Timber.e(ex.message)

                }


        }


    }

    /**
     * Changes only whether the send button, both text fields and the attach-logs checkbox are
     * clickable. With no argument it unlocks them.
     */
    private fun states(onOff: Boolean = true) {

        requireView().findViewById<AppCompatButton>(R.id.btn_send).isClickable = onOff

        requireView().findViewById<EditText>(R.id.et_email).isClickable = onOff
        requireView().findViewById<EditText>(R.id.et_feedback).isClickable = onOff
        requireView().findViewById<CheckBox>(R.id.chk_attach_logs).isClickable = onOff
    }

}
