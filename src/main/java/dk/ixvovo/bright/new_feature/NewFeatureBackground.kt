package dk.ixvovo.bright.new_feature

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources as DrawableHelper

/**
 * New feature background with a cutout around the highlighted rect
 */
class NewFeatureBackground @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /** rect of highlighted area */
    var rect: RectF? = null
        set(value) {
            field = value
            // Redraws right away so the cutout follows every new rect, including null, which
            // removes it.
            invalidate()
        }

    /** corner radius */
    var cornerRadius = 0f

    /** path to store the onDraw path operations */
    private val path = Path()

    /** background drawable taken from the XML attribute */
    var drawable: Drawable? = null

    /**
     * Without XML attributes no drawable is loaded and only the superclass draws.
     */
    init {
        if (attrs != null) {

            // get the background drawable attribute from XML
            val attributes = context.obtainStyledAttributes(
                    attrs, intArrayOf(android.R.attr.drawable), 0, 0
            )

            // get resource id
            val resId = attributes.getResourceId(0, -1)

            // get drawable
            drawable = if (resId != -1) DrawableHelper.getDrawable(context, resId) else null

            // clear typed array of attributes
            attributes.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // A null canvas draws nothing.
        val canvas = canvas ?: return

        // highlighted area (rect)
        rect?.let {

            // define the path (the "hole" shape) in the canvas
            path.reset()
            // The clip must be set before the drawable draws, so the rounded hole stays
            // transparent.
            path.addRoundRect(it, cornerRadius, cornerRadius, Path.Direction.CW)

            // API Level >= 26
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Excludes the path from drawing, as DIFFERENCE does on older APIs.
                canvas.clipOutPath(path)
            } else {
                // API Level < 26
                @Suppress("DEPRECATION")
                canvas.clipPath(path, Region.Op.DIFFERENCE)
            }
        }

        // Bounds are reset on every draw, so the drawable always fills the current measured size.
        drawable?.setBounds(0, 0, measuredWidth, measuredHeight)
        drawable?.draw(canvas)

        super.onDraw(canvas)
    }
}
