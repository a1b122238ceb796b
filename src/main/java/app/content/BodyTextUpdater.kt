package app.content

import android.view.View
import androidx.core.view.OneShotPreDrawListener
import dk.ixvovo.bright.profile.model.NewsItem

/** Schedules fitting the news body text to the height of its view. */
internal class BodyTextUpdater(
    view: View,
    private val newsViewHolder: NewsFeedAdapter.NewsViewHolder,
    private val newsItem: NewsItem
) : Runnable {
    override fun run() {
        val textView = newsViewHolder.binding.mBodyView
        // The same TextView is passed as both the view and the text view.
        OneShotPreDrawListener.add(textView, ContentLinesRunnable(textView, textView, newsItem))
    }
}
