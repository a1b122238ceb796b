package app.progress

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dialog.BaseBottomSheetDialog

/**
 * Keeps a bottom sheet still while one of its number pickers is scrolled: a vertical fling on the
 * picker would otherwise drag the sheet down. The picker still receives every event.
 */
class NumberPickerTouchListener(private val sheet: BaseBottomSheetDialog<*>) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val touching = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> false
            else -> return false
        }
        v.parent?.requestDisallowInterceptTouchEvent(touching)
        sheet.bottomSheet?.let { BottomSheetBehavior.from(it).isDraggable = !touching }
        return false
    }
}
