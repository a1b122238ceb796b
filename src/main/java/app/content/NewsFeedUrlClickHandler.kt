/*
 * Handles a URL tapped in a news-feed dialog's rich text: it logs the URL and tries dynamic-link
 * handling first, and otherwise opens the URL in a web view.
 */
package app.content

import android.widget.TextView
import dk.ixvovo.bright.profile.NewsFeedItemDialog
import io.brivafen.widget.richtextview.RichTextView
import logging.AppLogger
import app.binding.BindingAdapters
import util.handleDynamicLinks

class NewsFeedUrlClickHandler(
    private val dialog: NewsFeedItemDialog,
    view: RichTextView
) : Function1<String, Unit> {
    private val textView: TextView = view

    override fun invoke(url: String) {
        AppLogger.i("Url clicked in feed item: $url")
        // If the dynamic-link handler reports the URL as handled, no navigation happens.
        val clickHandled = dialog.handleDynamicLinks(url, textView)
        if (!clickHandled) {
            // Both transitions are cleared only on the path that navigates to the web view.
            dialog.exitTransition = null
            dialog.enterTransition = null

            val directions = NewsFeedItemDialogDirections
                .actionNewsFeedItemDialogToWebViewFragment(url, null)

            BindingAdapters.navigateSafely(BindingAdapters.getNavController(dialog), directions, null)
        }
    }
}
