package app.progress

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch guard of a screen's overlay. Kind 1 (the forecast screen's touch overlay): while the
 * overlay is clickable (the short moment after a change, until DisableClickRunnable frees it)
 * every touch stops there; otherwise touches pass through.
 */
class ProgressTouchListener(
    private val owner: Any,
    private val kind: Int,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = when (kind) {
        1 -> view.isClickable
        else -> false
    }
}
