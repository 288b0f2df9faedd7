/*
 * Loads each overridden URL into the same WebView and returns true, so the default handling is
 * skipped; the activity argument is not used.
 */
package app.ui.webview;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UrlLoadingWebViewClient extends WebViewClient {
    public UrlLoadingWebViewClient(Activity activity) {
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
