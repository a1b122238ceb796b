/*
 * Draws background grid lines whose count, gap, colour and alpha can be set from XML attributes.
 * Each setting starts from the base view's default. The init block replaces a setting only when
 * its attribute holds a usable value. onDraw then draws the lines on top of whatever the base view
 * draws.
 */
package dk.ixvovo.bright.consumption.graph

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import chart.views.BaseGraphView
import dk.ixvovo.app.R

class GraphGridBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseGraphView(context, attrs, defStyleAttr, defStyleRes) {

    override var gridLineCount = super.gridLineCount
    override var gridLineGap = super.gridLineGap

    init {
        attrs?.let { safeAttrs ->
            context.obtainStyledAttributes(
                safeAttrs, R.styleable.GraphGridBackground, 0, 0
            ).apply {
                // The -1 default marks an absent attribute; zero is accepted, so a layout can ask
                // for no lines.
                getInt(R.styleable.GraphGridBackground_gridline_count, -1).let { value ->
                    if (value >= 0) {
                        gridLineCount = value
                    }
                }

                // Unlike the count, the gap must be strictly positive to replace the default.
                getDimension(R.styleable.GraphGridBackground_gridline_gap, -1f).let { value ->
                    if (value > 0) {
                        gridLineGap = value
                    }
                }

                getColorStateList(R.styleable.GraphGridBackground_gridline_color)?.let { value ->
                    gridLinePaint.color = value.defaultColor
                }

                // The alpha is given as a fraction and scaled to 0–255, truncating; 0.5 becomes
                // 127.
                getFloat(R.styleable.GraphGridBackground_gridline_alpha, -1f).let { value ->
                    if (value >= 0f) {
                        gridLinePaint.alpha = (value * 255).toInt()
                    }
                }

                // The TypedArray must be recycled once read.
                recycle()
            }
        }
    }

    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Grid lines are drawn only when a canvas is given.
        canvas?.let {
            drawGridLines(it)
        }
    }
}
