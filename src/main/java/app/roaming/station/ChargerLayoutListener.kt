/*
 * Sizes the fragment's bottom sheet once, after the watched view's first layout change: the peek
 * height fills the space below the arrow icon but never drops below the bottom container's height,
 * and the maximum height stops the sheet one unit short of the close icon's bottom edge.
 */
package app.roaming.station

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.MainScreenBinding2
import dk.ixvovo.app.R
import dk.ixvovo.bright.roaming.station.RoamingStationFragment
import kotlin.math.max

class ChargerLayoutListener(private val binding: MainScreenBinding2,
                            private val layout: ConstraintLayout,
                            private val fragment: RoamingStationFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing the listener first makes this a one-shot measurement.
        view.removeOnLayoutChangeListener(this)
        val packageHeight = view.height

        // Space left below the charger background
        val pHeader = binding.arrowIcon
        val location = IntArray(2) { pHeader.y.toInt() }
        val safeHeight = packageHeight - (pHeader.height + location[1])

        val pillHeight = binding.bottomContainer.height
        layout.minHeight = pillHeight

        // For example, with safeHeight 300 and pillHeight 420 the peek height is 420.
        fragment.bottomSheetBehavior?.peekHeight = max(safeHeight, pillHeight)

        // Space below the charger sticker, less one unit
        val topPosition = binding.closeIcon
        location[1] = topPosition.y.toInt()
        val keepAbove = packageHeight - (location[1] + topPosition.height) - fragment.resources.getDimensionPixelSize(R.dimen.unit)
        fragment.bottomSheetBehavior?.maxHeight = keepAbove
    }
}
