/*
 * Builds a Custom Tabs view intent for a Uri that shows the page title and colours the toolbar
 * from the context's colorPrimary attribute.
 */
package redirect

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

import dk.ixvovo.app.R

import logging.LogUtil

/**
 * Helper functions for building [CustomTabsIntent]s
 *
 */
object CustomTabsIntents {

    val TAG: String = LogUtil.getTag()

    fun buildCustomTabsIntent(context: Context, uri: Uri): Intent {
        val builder = CustomTabColorSchemeParams.Builder()

        val typedValue = TypedValue()

        // A missing colorPrimary yields 0. OR-ing with -0x1000000 sets the top alpha byte, so 0
        // becomes opaque black 0xFF000000 and any colour is forced fully opaque.
        val toolbarColor = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorPrimary)).run {
            val color = getColor(0, 0)
            recycle()
            color
        } or -0x1000000
        builder.setToolbarColor(toolbarColor)

        val customTabIntent = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .setDefaultColorSchemeParams(builder.build())
            .build()

        customTabIntent.intent.setData(uri)

        return customTabIntent.intent
    }
}
