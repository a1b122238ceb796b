/*
 * Builds the grey, round-capped, anti-aliased stroke paint for the horizontal track line that
 * IOChargeAmountRecommendationView draws under both markers; each invoke returns a new Paint.
 */
package dk.ixvovo.bright.io.ui

import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat
import dk.ixvovo.app.R
import app.analytics.dpToPx

class BackgroundLinePaintFactory(private val context: Context) : () -> Paint {
    override fun invoke(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.colorGreyLight)
            strokeWidth = 2f.dpToPx(context)
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }
}
