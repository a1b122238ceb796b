/*
 * Drives a ViewPager2 fake drag from an animator: the drag begins on start and is ended on cancel
 * or end.
 */
package app.ui.effects

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.viewpager2.widget.ViewPager2

class ViewPagerAnimatorListener(private val pager: ViewPager2, private val onEnd: () -> Unit) :
        AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        pager.beginFakeDrag()
    }

    override fun onAnimationCancel(animation: Animator) {
        pager.endFakeDrag()
    }

    /**
     * The fake drag is ended before onEnd, so the callback runs with the pager out of drag mode.
     */
    override fun onAnimationEnd(animation: Animator) {
        pager.endFakeDrag()

        onEnd.invoke()
    }

}
