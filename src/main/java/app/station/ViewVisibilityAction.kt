/*
 * Callback that animates charging panels for mode 1 or 2, passing true only for mode 1, while
 * other modes do nothing.
 */
package app.station

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class ViewVisibilityAction(view: ConstraintLayout, private val mode: Int) : () -> Unit {
    private val view: View = view

    override fun invoke() {
        // Only modes 1 and 2 animate the panels
        if (mode == 1 || mode == 2) {
            ScanViewBindings.animateChargingPanels(view, mode == 1)
        }
    }
}
