package app.power

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import dk.ixvovo.app.R
import dk.ixvovo.bright.power.PowerForecastFragment
import kotlin.jvm.internal.Ref

/**
 * Touches on the forecast graph: where a gesture began is kept in [lastY] (shared between
 * events); while the graph is collapsed, a move above that point is consumed so the page does
 * not scroll away under the finger.
 */
class ForecastTouchListener(
    private val fragment: PowerForecastFragment,
    private val lastY: Ref.FloatRef,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            lastY.element = event.y
        }
        return fragment.binding!!.motionLayout.currentState == R.id.graph_collapse && event.y < lastY.element
    }
}
