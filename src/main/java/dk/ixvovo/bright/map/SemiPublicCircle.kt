/*
 * Draws a circular map marker. Inside a circle as tall as the view and centred horizontally, it
 * can draw its children, then a white fill and a charger icon whose opacity follows
 * transitionProgress. It draws an outer circle drawable last, after the clip is removed. Setting
 * drawChildren or transitionProgress invalidates the view, so the next draw uses the new value.
 * The view renders into a software layer, set at construction.
 */
package dk.ixvovo.bright.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import dk.ixvovo.app.R

class SemiPublicCircle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val circleDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_semi_public_charger_map_circle)
    private val chargerDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_semi_public_charger_map)

    private val clipPath = Path()
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        style = Paint.Style.FILL
        // dispatchDraw sets this alpha again from transitionProgress before every use.
        alpha = 1 // transitionProgress starts at 1f
    }

    var drawChildren: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    var transitionProgress: Float = 1f
        set(value) {
            field = value
            invalidate()
        }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // A null canvas draws nothing.
        if (null == canvas) return
        val circleSize = measuredHeight
        // For a 120x80 view, the circle is 80 across and starts at x = 20, which centres it
        // horizontally.
        val leftOffset = (measuredWidth / 2) - (measuredHeight / 2) // icons always squares

        canvas.save()

        // Create a circular clipping path
        clipPath.reset()
        clipPath.addCircle(measuredWidth / 2f, measuredHeight / 2f, circleSize / 2f, Path.Direction.CW)
        // Children, fill and icon drawn until restore are all cut to this circle.
        canvas.clipPath(clipPath)

        if (drawChildren) {
            super.dispatchDraw(canvas)
        }

        // For example, progress 0.5 gives (255 * 0.5).toInt() = 127, and progress 1 gives fully
        // opaque.
        circlePaint.alpha = (MAX_ALPHA * transitionProgress).toInt()

        // Because of the clip, this rectangle fills only the disc, and at full opacity it covers
        // the children drawn beneath it.
        canvas.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), circlePaint)

        // Draw the charger icon
        chargerDrawable?.setBounds(leftOffset, 0, leftOffset + circleSize, circleSize)
        chargerDrawable?.alpha = (MAX_ALPHA * transitionProgress).toInt()
        chargerDrawable?.draw(canvas)

        // Restoring drops the clip, so the circle drawable below is drawn unclipped on top of
        // everything else.
        canvas.restore()

        // Draw circle last
        circleDrawable?.setBounds(leftOffset, 0, leftOffset + circleSize, circleSize)
        circleDrawable?.draw(canvas)
    }

    private companion object {
        private const val MAX_ALPHA = 255
    }
}
