/*
 * After the next layout, slides the target up by one unit dimension while fading it out, or back
 * into place while fading in from zero alpha, over 300 ms.
 */
package app.station

import android.view.View
import dk.ixvovo.app.R

class SlideFadeLayoutListener(val target: View, val visible: Boolean) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: kotlin.Int, top: kotlin.Int, right: kotlin.Int, bottom: kotlin.Int, oldLeft: kotlin.Int, oldTop: kotlin.Int, oldRight: kotlin.Int, oldBottom: kotlin.Int) {
        // Removed first so the animation runs only once.
        view.removeOnLayoutChangeListener(this)

        val height = target.resources.getDimension(R.dimen.unit)

        target.animate()
                .translationY(if (visible) 0f else -height)
                .alpha(if (visible) 1f else 0f)
                .withStartAction(AlphaResetRunnable(visible, target))
                .setDuration(300)
                .start()
    }
}
