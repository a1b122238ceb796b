/*
 * Builds the colorPrimary stroke paint for the recommended marker's vertical line, which the
 * current-marker line paint copies.
 */
package dk.ixvovo.bright.io.ui

import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat
import dk.ixvovo.app.R
import app.analytics.dpToPx

class RecommendedMarkerLinePaintFactory(private val context: Context) : () -> Paint {
    override fun invoke(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.colorPrimary)
            strokeWidth = 2f.dpToPx(context)
            // Square caps extend each line end by half the stroke width.
            strokeCap = Paint.Cap.SQUARE
            style = Paint.Style.STROKE
        }
    }
}
