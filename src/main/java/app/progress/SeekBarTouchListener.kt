package app.progress

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dialog.BaseBottomSheetDialog

/**
 * Keeps a bottom sheet from being dragged while a seek bar (or other slider) in it is being
 * touched, so a horizontal slide is not taken as a swipe that closes the sheet. The event itself
 * is left to the touched view.
 */
class SeekBarTouchListener(private val sheet: BaseBottomSheetDialog<*>) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> setSheetDraggable(v, false)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setSheetDraggable(v, true)
        }
        return false
    }

    private fun setSheetDraggable(v: View, draggable: Boolean) {
        v.parent?.requestDisallowInterceptTouchEvent(!draggable)
        sheet.bottomSheet?.let { BottomSheetBehavior.from(it).isDraggable = draggable }
    }
}
