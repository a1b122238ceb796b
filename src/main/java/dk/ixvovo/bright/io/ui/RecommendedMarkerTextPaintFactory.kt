/*
 * Builds the bold colorPrimary text paint for the recommended number and its kWh label; the
 * current-value text paint copies it, so both share this font and size.
 */
package dk.ixvovo.bright.io.ui

import android.content.Context
import android.text.TextPaint
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import dk.ixvovo.app.R

class RecommendedMarkerTextPaintFactory(
    private val context: Context, private val view: IOChargeAmountRecommendationView
) : () -> TextPaint {
    override fun invoke(): TextPaint {
        return TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.colorPrimary)
            typeface = ResourcesCompat.getFont(context, R.font.no5_bold)
            // The size is read from the view's resources, which is why the factory takes the view
            // as well as the context.
            textSize = view.resources.getDimension(R.dimen.large_info)
        }
    }
}
