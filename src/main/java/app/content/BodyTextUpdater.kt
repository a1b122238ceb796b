package app.content

import android.view.View
import dk.ixvovo.bright.profile.model.NewsItem

/** Schedules fitting the news body text to the height of its view. */
class BodyTextUpdater(
    view: View,
    private val newsViewHolder: NewsFeedAdapter.NewsViewHolder,
    private val newsItem: NewsItem
) : Runnable {
    override fun run() {
        val textView = newsViewHolder.binding.body
        // The same TextView is passed as both the view and the text view.
        i4.w_2.a(textView, ContentLinesRunnable(textView, textView, newsItem))
    }
}
