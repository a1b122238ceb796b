/*
 * Loads every requested URL into the same WebView and reports it as handled.
 */
package app.webview

import android.webkit.WebView
import android.webkit.WebViewClient

class ExternalLinkClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}
