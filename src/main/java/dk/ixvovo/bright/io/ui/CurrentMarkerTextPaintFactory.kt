/*
 * Produces the current-value text paint as a copy of the recommended text paint, so font and size
 * match and both kWh labels measure alike; only colour changes.
 */
package dk.ixvovo.bright.io.ui

import android.content.Context
import android.text.TextPaint
import androidx.core.content.ContextCompat
import dk.ixvovo.app.R

class CurrentMarkerTextPaintFactory(
    private val context: Context, private val view: IOChargeAmountRecommendationView
) : () -> TextPaint {
    override fun invoke(): TextPaint {
        return TextPaint(view.markerTextRecommendedPaint).apply {
            color = ContextCompat.getColor(context, R.color.colorAccent)
        }
    }
}
