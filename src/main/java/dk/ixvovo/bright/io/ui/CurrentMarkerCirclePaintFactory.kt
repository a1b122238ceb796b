/*
 * Produces the current-value dot paint as a copy of the view's recommended circle paint, so fill
 * style and anti-aliasing carry over, recoloured to colorAccent.
 */
package dk.ixvovo.bright.io.ui

import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat
import dk.ixvovo.app.R

class CurrentMarkerCirclePaintFactory(
    private val context: Context, private val view: IOChargeAmountRecommendationView
) : () -> Paint {
    override fun invoke(): Paint {
        return Paint(view.markerCircleRecommendedPaint).apply {
            color = ContextCompat.getColor(context, R.color.colorAccent)
        }
    }
}
