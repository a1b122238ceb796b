/*
 * After the next layout, slides the target down by its own measured height to hide it, or back to
 * zero offset to show it, over 300 ms, and toggles visibility around the animation.
 */
package app.station

import android.view.View

class SlideLayoutListener(val target: View, val visible: Boolean) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: kotlin.Int, top: kotlin.Int, right: kotlin.Int, bottom: kotlin.Int, oldLeft: kotlin.Int, oldTop: kotlin.Int, oldRight: kotlin.Int, oldBottom: kotlin.Int) {
        view.removeOnLayoutChangeListener(this)

        // Read after layout, so the measured height is current.
        val height = target.measuredHeight.toFloat()

        target.animate()
                .translationY(if (visible) 0f else height)
                // Bei Sichtbarkeit zunächst Sichtbar machen.
                .withStartAction(VisibilityShowRunnable(visible, target))
                // Bei nicht Sichtbarer zuletzt Unsichtbar machen.
                .withEndAction(VisibilityHideRunnable(visible, target))
                .setDuration(300)
                .start()
    }
}
