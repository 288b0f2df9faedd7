/*
 * Shows a FAQ page in a WebView and sends the system Back action to the main screen. onCreate
 * registers a back callback tied to this fragment's lifecycle and logs a screen event to Firebase
 * Analytics. onViewCreated runs once the base class has inflated the layout; it then enables
 * JavaScript, installs UrlLoadingWebViewClient and loads the remote FAQ page.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.faq

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.createEventLog
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.webview.UrlLoadingWebViewClient
import app.ui.faq.FaqBaseFragment
import timber.log.Timber

/**
 * The layout id goes to FaqBaseFragment's constructor, so no onCreateView override is needed here.
 */
class FAQFragment : FaqBaseFragment(R.layout.fragment_faq) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    // Back goes to mainFragment rather than popping the stack; if navigate throws
                    // IllegalArgumentException, the error is logged and the back press is still
                    // consumed.
                    this@FAQFragment.findNavController().navigate(R.id.mainFragment)
                } catch (iae: IllegalArgumentException) {
                    Timber.e(iae.message)
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

        createEventLog(FirebaseAnalytics.getInstance(requireContext()), "faq_screen_")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webSettings: WebSettings = requireView().findViewById<WebView>(R.id.webview).settings
        webSettings.javaScriptEnabled = true
        // The client receives the host activity; this cast throws if the fragment is not hosted by
        // an AppCompatActivity.
        val wbClient = UrlLoadingWebViewClient(activity as AppCompatActivity)
        requireView().findViewById<WebView>(R.id.webview).webViewClient = wbClient
        requireView().findViewById<WebView>(R.id.webview).loadUrl("https://www.help-site.example/faq.html")

    }
}
