/*
 * Produces the current-value marker line paint by copying the view's recommended line paint,
 * keeping its stroke width, cap and style, and switching only the colour.
 */
package dk.ixvovo.bright.io.ui

import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat
import dk.ixvovo.app.R

class CurrentMarkerLinePaintFactory(
    private val context: Context,
    private val view: IOChargeAmountRecommendationView
) : () -> Paint {
    override fun invoke(): Paint {
        return Paint(view.markerLineRecommendedPaint).apply {
            color = ContextCompat.getColor(context, R.color.colorAccent)
        }
    }
}
