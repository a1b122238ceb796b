package app.power

import android.view.View
import dk.ixvovo.bright.power.PowerForecastFragment

/**
 * Kind 0: when the forecast screen's content changes size, the list shown at that moment is laid
 * out again (a layout pass that keeps the size asks for nothing, so the two never loop).
 */
class LayoutChangeListener(
    private val fragment: PowerForecastFragment,
    private val kind: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (kind) {
            0 -> if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                fragment.activeScrollView.requestLayout()
            }
        }
    }
}
