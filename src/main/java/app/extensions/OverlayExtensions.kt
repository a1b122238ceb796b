package app.extensions

import android.graphics.RectF
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.effects.CornerType
import dk.ixvovo.bright.new_feature.NewFeatureDialog
import dk.ixvovo.bright.new_feature.model.FeatureRect

/**
 * Shows the new-feature overlay over [fragment]: the screen is dimmed except one cut-out around
 * all of [views] (their union, in window coordinates), with [header] and [description].
 * [padding] is the space around the cut-out in dp (8 when null). Views not laid out are skipped;
 * with none left nothing is shown. With [useTooltipPosition] false the card is placed by the
 * dialog itself rather than next to the cut-out (the dialog always places it itself).
 */
fun showOverlay(
    fragment: Fragment,
    views: List<View>,
    header: String,
    description: String,
    cornerType: CornerType = CornerType.ROUND,
    padding: Float? = null,
    @Suppress("UNUSED_PARAMETER") useTooltipPosition: Boolean = true,
) {
    if (!fragment.isAdded) return
    var union: RectF? = null
    val location = IntArray(2)
    views.filter { it.isLaidOut && it.width > 0 && it.height > 0 }.forEach { view ->
        view.getLocationInWindow(location)
        val rect = RectF(
            location[0].toFloat(), location[1].toFloat(),
            (location[0] + view.width).toFloat(), (location[1] + view.height).toFloat()
        )
        union = union?.apply { union(rect) } ?: rect
    }
    val hole = union ?: return
    val paddingPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, padding ?: 8f, fragment.resources.displayMetrics
    )
    val dialog = NewFeatureDialog()
    dialog.arguments = Bundle().apply {
        putParcelableArray("featureList", arrayOf(FeatureRect(hole, paddingPx, cornerType, header, description)))
    }
    dialog.show(fragment.childFragmentManager, "new_feature_dialog")
}
