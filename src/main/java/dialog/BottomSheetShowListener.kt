/*
 * When the bottom-sheet dialog is shown, finds its container by the design_bottom_sheet id and
 * stores it on the owner. It then expands the sheet fully and skips the collapsed state, so
 * dragging it down hides it directly. If the container is not found, nothing changes.
 */
package dialog

import android.content.DialogInterface
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dk.ixvovo.app.R

class BottomSheetShowListener(val owner: BaseBottomSheetDialog<*>) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            owner.bottomSheet = it
            BottomSheetBehavior.from(it).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }
}
