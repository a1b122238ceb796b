package app.consumption

import android.view.View

/**
 * Sets the view's pivot to its horizontal center and text baseline on its first layout, when the
 * width and baseline are known.
 */
class CenterPivotOnLayoutListener : View.OnLayoutChangeListener {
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
        view.pivotX = (view.width / 2).toFloat()
        view.pivotY = view.baseline.toFloat()
    }
}
