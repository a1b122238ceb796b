package app.core2

import android.view.View

class CenterVerticalOnLayoutListener(private val view: View) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removed first, so the shift happens on one layout only and later layouts leave
        // translationY alone.
        view.removeOnLayoutChangeListener(this)
        // Shifts the view up by half of its height without padding
        this.view.translationY = -(this.view.height - this.view.paddingTop - this.view.paddingBottom) / 2f
    }
}
