/*
 * Abstract binding for a web page screen that holds an icon, a title, a WebView and the root
 * layout, with the WebViewViewModel from setDocument kept in mDocument.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.webview.WebViewViewModel;

public abstract class WebViewBinding extends ViewDataBinding {

    public WebViewViewModel mDocument;

    public final ImageView mIconView;

    public final ConstraintLayout mRootLayout;

    public final TextView mTitleView;

    public final WebView mWebView;

    public WebViewBinding(Object obj, View view, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, WebView webView) {
        // Two observable field slots are reserved for a subclass to register.
        super(obj, view, 2);
        this.mIconView = imageView;
        this.mRootLayout = constraintLayout;
        this.mTitleView = textView;
        this.mWebView = webView;
    }

    public abstract void setDocument(WebViewViewModel webViewViewModel);
}
