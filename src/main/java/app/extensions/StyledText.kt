package app.extensions

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan

/**
 * A counted value such as "12,34 kWh" for a large number display: the whole part keeps the full
 * size, while the last [decimals] digits before the unit and the [unit] itself are drawn smaller.
 */
fun styledText(decimals: Int, context: Context, text: String, unit: String): CharSequence {
    val spannable = SpannableString(text)
    val unitStart = if (unit.isNotEmpty() && text.endsWith(unit)) text.length - unit.length else text.length
    if (unitStart < text.length) {
        spannable.setSpan(RelativeSizeSpan(0.5f), unitStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // The number ends before the space that separates it from the unit.
    val numberEnd = text.substring(0, unitStart).trimEnd().length
    if (decimals > 0 && numberEnd - decimals > 0) {
        // Includes the decimal separator in front of the digits.
        spannable.setSpan(RelativeSizeSpan(0.6f), numberEnd - decimals - 1, numberEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
