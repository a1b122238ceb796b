package pointer

import android.view.MotionEvent

/**
 * What the motion listeners hand each MotionEvent to.
 */
interface MotionEventHolder {
    fun onTouchEvent(event: MotionEvent): Boolean
}
