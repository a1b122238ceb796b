/*
 * Draws a seek bar with two decorations split at the thumb. A drawable covers the whole bar except
 * a circle around the thumb, and an inflated view shows only from the thumb to the right edge,
 * with the normal seek bar drawn on top. Both decorations come from the CustomSeekBar styled
 * attributes in init. Every onDraw works out the thumb position from progress, min, max and
 * padding.
 */
package dk.ixvovo.bright.schedule

import app.analytics.dpToPx
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import dk.ixvovo.app.R

/**
 * Seek bar that draws a drawable and a view taken from its CustomSeekBar attributes, clipped around the thumb.
 */
class CustomSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatSeekBar(context, attrs, defStyle) {

    private val clipPath = Path()

    private var currentThumbDrawable: Drawable? = null
    private var currentThumbView: View? = null

    private val thumbRadius = 2.5f.dpToPx(context)

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar, 0, 0)
            // A missing resource id reads as -1, so no view is inflated.
            val thumbLayout = array.getResourceId(0, -1)
            if (thumbLayout > 0) {
                currentThumbView = LayoutInflater.from(context).inflate(thumbLayout, null)
            }
            currentThumbDrawable = array.getDrawable(1)
            array.recycle()
        }

    }

    /**
     * Twice the 2.5dp thumb radius plus half of the unit1_5 dimension.
     */
    private fun getThumbClipRadius() = thumbRadius * 2 + resources.getDimension(R.dimen.unit1_5) / 2

    override fun onDraw(canvas: Canvas?) {
        canvas?.let {
            canvas.save()

            clipPath.reset()
            clipPath.addCircle(getThumbX(), getThumbY(), getThumbClipRadius(), Path.Direction.CW)
            // Both branches remove the circle from the clip; clipOutPath is only available from
            // API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(clipPath)
            } else {
                canvas.clipPath(clipPath, Region.Op.DIFFERENCE)
            }
            currentThumbDrawable?.setBounds(0, 0, measuredWidth, measuredHeight)
            currentThumbDrawable?.draw(canvas)

            canvas.restore()

            canvas.save()
            clipPath.reset()
            clipPath.addRect(getThumbX(), 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), Path.Direction.CW)
            canvas.clipPath(clipPath)
            // The view is measured and laid out at the bar's size on each frame, since it was
            // inflated without a parent.
            val widthSpecs = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            val heightSpecs = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            currentThumbView?.measure(widthSpecs, heightSpecs)
            currentThumbView?.layout(0, 0, measuredWidth, measuredHeight)
            currentThumbView?.draw(canvas)
            canvas.restore()
            super.onDraw(canvas)
        }

    }

    /**
     * SeekBar min is only available from API 26, so older devices count from 0.
     */
    private fun getMinProgress(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            min
        } else {
            0
        }
    }

    private fun getThumbX(): Float {
        val w = (width - paddingLeft - paddingRight)
        val minValue = getMinProgress()
        val max = max
        val value = progress

        // For example, with width 300, 10px padding on each side, min 0, max 100 and progress 25,
        // the result is 280 * 25 / 100 + 10 = 80.
        return w * (value - minValue).toFloat() / (max - minValue) + paddingLeft
    }

    private fun getThumbY(): Float {
        return (height - paddingTop - paddingBottom) / 2f + paddingTop
    }
}
