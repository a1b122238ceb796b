@file:JvmName("TextLayouts")

package drawing

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import kotlin.math.ceil

/**
 * Text and path helpers for the custom graph views: single-paragraph StaticLayouts drawn at a
 * point (optionally rotated), their widths, and the rounded bar and striped area paths.
 */

/**
 * A left-aligned layout of [text] as wide as its widest line, so nothing wraps. [view] is only
 * the view the text is drawn in and may be null.
 */
@Suppress("UNUSED_PARAMETER")
fun createTextLayout(view: View?, text: CharSequence, paint: TextPaint): StaticLayout {
    val width = ceil(Layout.getDesiredWidth(text, paint)).toInt().coerceAtLeast(0)
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(false)
            .build()
    } else {
        @Suppress("DEPRECATION")
        StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
    }
}

fun createLayout(view: View?, text: CharSequence, paint: TextPaint): StaticLayout = createTextLayout(view, text, paint)

fun createStaticLayout(text: CharSequence, paint: TextPaint): StaticLayout = createTextLayout(null, text, paint)

/**
 * Draws [layout] with its top-left corner at ([x], [y]), rotated by [rotation] degrees around
 * that corner.
 */
fun drawLayout(canvas: Canvas, layout: Layout, x: Float, y: Float, rotation: Float) {
    canvas.save()
    canvas.translate(x, y)
    if (rotation != 0f) canvas.rotate(rotation)
    layout.draw(canvas)
    canvas.restore()
}

/** Width of the widest line. */
fun measureWidth(layout: Layout): Float =
    (0 until layout.lineCount).maxOfOrNull { layout.getLineWidth(it) } ?: 0f

fun layoutWidth(layout: Layout): Float = measureWidth(layout)

val Layout.layoutWidth: Float
    get() = measureWidth(this)

/**
 * The outline of a bar with rounded corners of [radius]. A [cached] path is returned as it is,
 * so a bar's path is only built once.
 */
fun createRoundedPath(rect: RectF, radius: Float, cached: Path?): Path? {
    if (cached != null) return cached
    if (rect.isEmpty) return null
    return Path().apply { addRoundRect(rect, radius, radius, Path.Direction.CW) }
}

/**
 * Diagonal stripes (45 degrees) [width] thick with [paddingSize] between them, covering
 * [clipRect]; the caller clips to the rect when drawing. Null for an empty rect.
 */
fun createStripedPath(clipRect: RectF, width: Float, paddingSize: Float): Path? {
    if (clipRect.isEmpty || width <= 0f) return null
    val step = width + paddingSize
    val path = Path()
    // Each stripe is a parallelogram starting on the bottom edge; starting one rect height to
    // the left makes the stripes also cover the left part of the rect.
    var x = clipRect.left - clipRect.height()
    while (x < clipRect.right) {
        path.moveTo(x, clipRect.bottom)
        path.lineTo(x + width, clipRect.bottom)
        path.lineTo(x + width + clipRect.height(), clipRect.top)
        path.lineTo(x + clipRect.height(), clipRect.top)
        path.close()
        x += step
    }
    return path
}
