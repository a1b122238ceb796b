/*
 * Builds the anti-aliased paints used to draw map markers, resolving each color from app resources
 * once against the given context.
 */
package app.map

import android.content.Context
import android.graphics.Paint
import dk.ixvovo.app.R
import androidx.core.content.ContextCompat

class PoiPaints(context: Context) {

    /**
     * The three FILL_AND_STROKE paints differ only in color and draw solid marker circles.
     */
    val accentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorAccent)
        style = Paint.Style.FILL_AND_STROKE
    }

    val primaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
        style = Paint.Style.FILL_AND_STROKE
    }

    val greyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorGreyDark)
        style = Paint.Style.FILL_AND_STROKE
    }

    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        style = Paint.Style.FILL
    }

    /**
     * Stroke-only with no width set here, so the renderer copies it and sets strokeWidth per tile.
     */
    val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorAccent)
        style = Paint.Style.STROKE
    }
}
