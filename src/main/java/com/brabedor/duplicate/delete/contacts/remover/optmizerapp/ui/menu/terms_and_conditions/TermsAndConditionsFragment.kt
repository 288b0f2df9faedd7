/*
 * Loads the terms and conditions page into a WebView and makes Back lead to the main screen
 * instead of the previous one. onCreate registers the back handler and logs the analytics event.
 * onCreateView inflates the layout, and onActivityCreated sets up the WebView with JavaScript and
 * UrlLoadingWebViewClient, then loads the page.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.terms_and_conditions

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

class TermsAndConditionsFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    this@TermsAndConditionsFragment.findNavController().navigate(R.id.mainFragment)
                } catch (iae: IllegalArgumentException) {
                    Timber.e(iae.message)
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

        // The screen-name prefix goes to createEventLog along with the FirebaseAnalytics instance;
        // this runs on every onCreate, including when the fragment is re-created after a
        // configuration change.
        createEventLog(FirebaseAnalytics.getInstance(requireContext()), "terms_and_conditions_screen_")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_terms_and_conditions, container, false)
    }

    /**
     * The annotation silences the lint warning about enabling JavaScript on a WebView in this
     * method.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val webSettings: WebSettings = requireView().findViewById<WebView>(R.id.webview).settings
        webSettings.javaScriptEnabled = true
        val wbClient = UrlLoadingWebViewClient(activity as AppCompatActivity)
        requireView().findViewById<WebView>(R.id.webview).webViewClient = wbClient
        requireView().findViewById<WebView>(R.id.webview).loadUrl("https://www.help-site.example/terms-conditions.html")
    }
}
