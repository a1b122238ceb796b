package app.content

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import kotlin.math.roundToInt
import dk.ixvovo.bright.profile.model.NewsItem

class ContentLinesRunnable(view: View, private val textView: TextView, private val newsItem: NewsItem
) : Runnable {
    override fun run() {
        // Compute how many lines fit in the measured height
        val lineHeight = textView.lineHeight.toFloat()
        // For example, height 200 with lineHeight 50 (extra spacing included) gives 200 / 50 = 4.0
        // before rounding. A height of 0 gives 0.
        val lines = (textView.height / lineHeight).toFloat().roundToInt()
        textView.maxLines = lines
        textView.text = HtmlCompat.fromHtml(newsItem.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
