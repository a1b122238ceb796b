package dk.ixvovo.bright.io.ui

import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat
import dk.ixvovo.app.R

/**
 * Builds the filled, anti-aliased colorPrimary paint for the recommended marker dot; the
 * current-marker dot paint is copied from it and recoloured.
 */
class RecommendedMarkerCirclePaintFactory(private val context: Context) : () -> Paint {
    override fun invoke(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.colorPrimary)
            style = Paint.Style.FILL
        }
    }
}
