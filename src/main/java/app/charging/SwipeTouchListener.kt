/*
 * Turns touch events on a view into up, down, left or right swipe callbacks. onTouch forwards each
 * event to a GestureDetector, whose listener measures each scroll from its starting point against
 * a threshold taken from a dimension resource. A flag is reset on every down event. After the
 * first scroll that crosses the threshold, the flag suppresses callbacks for the rest of that
 * gesture.
 */
package app.charging

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import dk.ixvovo.app.R

/**
 * Detects swipe gestures and reports their direction to a callback.
 */
@SuppressLint("ClickableViewAccessibility")
class SwipeTouchListener(
        context: Context,
        private val callback: SwipeCallback
) : View.OnTouchListener {
    private val gestureDetector: GestureDetector = GestureDetector(context, GestureListener())
    /**
     * A drag must be strictly longer than this pixel distance on an axis. With a threshold of 40,
     * a 50-pixel move triggers a callback and a 40-pixel move does not.
     */
    private val swipeThreshold: Float = context.resources.getDimension(R.dimen.unitx2_5)

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        private var swiping: Boolean

        init {
            swiping = true
        }

        /**
         * Returning true marks the down event as handled, so the view keeps receiving the move
         * events that drive onScroll.
         */
        override fun onDown(e: MotionEvent): Boolean {
            swiping = true
            return true
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (swiping) {
                val distX: Float = Math.abs(e1.x - e2.x)
                val distY: Float = Math.abs(e1.y - e2.y)

                // Both axes are checked in the same pass. A diagonal drag past the threshold on
                // both axes can therefore fire a horizontal and a vertical callback in one call
                // before swiping is cleared.
                if (e2.x > e1.x) {
                    if (distX > swipeThreshold) {
                        callback.swipeRight()
                        swiping = false
                    }
                }
                if (e2.x < e1.x) {
                    if (distX > swipeThreshold) {
                        callback.swipeLeft()
                        swiping = false
                    }
                }
                if (e2.y > e1.y) {
                    if (distY > swipeThreshold) {
                        callback.swipeDown()
                        swiping = false
                    }
                }
                if (e2.y < e1.y) {
                    if (distY > swipeThreshold) {
                        callback.swipeUp()
                        swiping = false
                    }
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    interface SwipeCallback {
        fun swipeUp()

        fun swipeDown()

        fun swipeLeft()

        fun swipeRight()
    }
}
