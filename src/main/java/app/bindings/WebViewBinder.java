/*
 * Static helpers that load HTML or a URL into a WebView and set its client and script settings.
 */
package app.bindings;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewBinder {
    public static void loadHtml(WebView webView, String html) {
        // The base URL and history URL are both null, and the string is read as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static void configureWebView(WebView webView, WebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        // Scripts are allowed to run and to open windows without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }
}
