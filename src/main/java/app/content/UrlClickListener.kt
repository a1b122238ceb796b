/*
 * Handles a link tapped in a news item's rich text. Dynamic links are handled in place, and any
 * other URL opens in the web view fragment with no title.
 */
package app.content

import app.binding.BindingAdapters
import dk.ixvovo.bright.profile.NewsItemFragment
import io.brivafen.widget.richtextview.RichTextView
import logging.AppLogger
import util.handleDynamicLinks

class UrlClickListener(
    private val fragment: NewsItemFragment,
    private val view: RichTextView
) : Function1<String, Unit>{
    override fun invoke(url: String) {
        AppLogger.log( "Url clicked in feed item: $url")
        if (!fragment.handleDynamicLinks(url, view)){
            // Clearing both transitions makes the navigation run without this fragment's
            // animations.
            fragment.exitTransition = null
            fragment.enterTransition = null
            BindingAdapters.navigate(BindingAdapters
                .findNavController(fragment),
                NewsItemFragmentDirections
                    .toWebViewAction(url, null), null)
        }
    }
}
