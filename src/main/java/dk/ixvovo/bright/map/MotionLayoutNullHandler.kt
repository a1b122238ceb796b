package dk.ixvovo.bright.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.motion.widget.MotionLayout
import logging.AppLogger

/**
 * The override is final, so subclasses cannot skip the NullPointerException guard.
 */
open class MotionLayoutNullHandler @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    // MotionLayout can throw a NullPointerException while handling touches; log it and report the event as unhandled.
    final override fun onTouchEvent(event: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(event)
        } catch (e: NullPointerException) {
            AppLogger.log("onTouchEvent: is null $e")
            // Returning false marks the event unconsumed; after a failed ACTION_DOWN the rest of
            // the gesture is not sent here.
            false
        }
    }
}
