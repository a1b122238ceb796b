/*
 * Function object that passes each MotionEvent unchanged to the holder's onTouchEvent.
 */
package pointer

import android.view.MotionEvent

class ForwardingMotionListener(private val holder: MotionEventHolder) : (MotionEvent) -> Unit {
    override fun invoke(obj: MotionEvent) {
        holder.onTouchEvent(obj)
    }
}
