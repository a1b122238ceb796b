/*
 * Carries the web view screen's navigation arguments and rebuilds them from a Bundle.
 */
package app.webview

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
    val externalUrl: String,
    val title: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // Sets the class loader before reading so the bundle can unparcel its values.
            bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
            // externalUrl is required: a missing key and a null value both throw
            // IllegalArgumentException.
            val __externalUrl : String?
            if (bundle.containsKey("externalUrl")) {
                __externalUrl = bundle.getString("externalUrl")
                if (__externalUrl == null) {
                    throw IllegalArgumentException("Argument \"externalUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"externalUrl\" is missing and does not have an android:defaultValue")
            }
            // title is optional; an absent key gives null, and a present key is read as stored,
            // null included.
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                __title = null
            }
            return WebViewFragmentArgs(__externalUrl, __title)
        }
    }
}
