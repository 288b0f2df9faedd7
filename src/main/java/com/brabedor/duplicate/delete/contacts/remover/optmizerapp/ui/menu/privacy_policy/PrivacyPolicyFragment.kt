/*
 * Displays the privacy policy as a remote page in a WebView and sends Back to the main screen.
 * onCreate registers the back callback and logs a Firebase Analytics screen event. onCreateView
 * inflates the layout that holds the WebView. onActivityCreated runs after onCreateView, so
 * requireView() returns that view when it configures the WebView and loads the page.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.privacy_policy

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.webview.UrlLoadingWebViewClient
import timber.log.Timber

class PrivacyPolicyFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    // This navigates to mainFragment rather than popping; an
                    // IllegalArgumentException from navigate is only logged, and Back then does
                    // nothing visible.
                    this@PrivacyPolicyFragment.findNavController().navigate(R.id.mainFragment)
                } catch (iae: IllegalArgumentException) {
                    Timber.e(iae.message)
                }
            }
        }
        // With the fragment as lifecycle owner, the callback is active only while the fragment is
        // STARTED and is removed when it is destroyed, so Back behaves normally on other screens.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

        createEventLog(FirebaseAnalytics.getInstance(requireContext()), "privacy_and_policy_screen_")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val webSettings: WebSettings = requireView().findViewById<WebView>(R.id.webview).settings
        webSettings.javaScriptEnabled = true
        val wbClient = UrlLoadingWebViewClient(activity as AppCompatActivity)
        requireView().findViewById<WebView>(R.id.webview).webViewClient = wbClient
        requireView().findViewById<WebView>(R.id.webview).loadUrl("https://www.help-site.example/privacy-policy.html")

    }
}
