package service.ui.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

object StringUtils {
    /**
     * A status line with its key part stressed: every occurrence of [highlight] in [text] is set
     * in bold (and in [highlightColor] when one is given). A null text gives an empty line; a
     * null or empty highlight leaves the text plain.
     */
    @JvmStatic
    fun formatStatusText(context: Context, text: String?, highlight: String?, @ColorInt highlightColor: Int?): CharSequence {
        val spannable = SpannableString(text.orEmpty())
        if (highlight.isNullOrEmpty()) return spannable
        var start = spannable.indexOf(highlight)
        while (start >= 0) {
            val end = start + highlight.length
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            highlightColor?.let {
                spannable.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            start = spannable.indexOf(highlight, end)
        }
        return spannable
    }
}
