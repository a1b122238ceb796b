/*
 * Draws a translucent dark scrim over the whole view and cuts a centred rounded-rectangle window
 * out of it, outlined in white. The window size comes from lazily computed fields that read the
 * view's width on first access. That first access happens in onDraw, after layout, so the window
 * keeps that size even if the view is later resized.
 */
package dk.ixvovo.bright.station.ocr.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import dk.ixvovo.app.R
import app.analytics.dpToPx

class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
): View(context,attrs, defStyleAttr, defStyleRes) {

    private val stickerWidth: Float by lazy {
        // With a width of 1080 px this gives 849.6 px.
        val width = width*0.7866667f
        width
    }

    private val stickerHeight: Float by lazy {
        // Continuing the example, 849.6 × 0.27118644 ≈ 230.4 px.
        val height = stickerWidth * 0.27118644f
        height

    }

    private val scrimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#B3000000")
    }

    // Punches a transparent hole through the scrim
    private val clearPaint = Paint().apply {
       xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
       color = Color.parseColor("#00000000")
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.white)
        style = Paint.Style.STROKE
        strokeWidth = 2f.dpToPx(context)
    }

    /**
     * The window is centred. For a 1080 × 1920 view it spans left 115.2, top 844.8, right 964.8
     * and bottom 1075.2.
     */
    private val rect: RectF by lazy {
        RectF(
            (width/2f) - stickerWidth/2,
            (height/2f) - stickerHeight/2,
            (width/2f) + stickerWidth/2,
            (height/2f) + stickerHeight/2
        )
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), scrimPaint)
        // The order matters: the hole is cleared after the scrim is painted, and the outline comes
        // last so it stays visible on top.
        canvas?.drawRoundRect(rect, 20f, 20f, clearPaint)
        canvas?.drawRoundRect(rect, 20f, 20f, strokePaint)
    }
}
