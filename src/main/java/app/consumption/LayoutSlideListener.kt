/*
 * Removes itself on the next layout pass, then slides the view horizontally. With atStart the view
 * returns to its resting position. Otherwise it moves half its measured width, left for START or
 * right for END, with a decelerating animation whose duration comes from resources.
 */
package app.consumption

import android.view.View
import android.view.animation.DecelerateInterpolator
import dk.ixvovo.app.R

class LayoutSlideListener(
    private val atStart: Boolean,
    private val slideDirection: SessionBoundary,
    private val animatedView: View
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Remove self once done
        view.removeOnLayoutChangeListener(this)

        view.animate().translationX(
            if (atStart) {
                0f
            } else {
                // For example, a 400px-wide view moves to -200 for START and to 200 for END. The
                // width is read at layout time, so it reflects the new size.
                when (slideDirection) {
                    SessionBoundary.START -> -view.measuredWidth.toFloat()
                    SessionBoundary.END -> view.measuredWidth.toFloat()
                } / 2f
            }).setDuration(
            animatedView.context.resources.getInteger(R.integer.consumption_header_animation_duration).toLong()
        ).setInterpolator(
            DecelerateInterpolator()
        ).start()
    }
}
