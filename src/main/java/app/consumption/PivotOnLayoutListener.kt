/*
 * One-shot layout listener that moves the view's pivot to its left edge at the text baseline, so
 * scaling keeps that point fixed.
 */
package app.consumption

import android.view.View

class PivotOnLayoutListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        view.pivotX = 0f
        view.pivotY = view.baseline.toFloat()
    }
}
