/*
 * Moves a view along with the keyboard. onPrepare records the view's y before the inset change,
 * and onStart records the y after layout and translates the view back to its old place. onProgress
 * then eases that offset toward zero as the animation runs, and onEnd focuses the optional
 * EditText.
 */
package app.core2

import android.view.View
import android.widget.EditText
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class ImeInsetAnimationCallback(
    private val view: View,
    private val editText: EditText? = null,
) : WindowInsetsAnimationCompat.Callback(0) {

    private var currentY = 0f
    private var initialY = 0f

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        editText?.requestFocus()
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        initialY = view.y
    }

    override fun onProgress(insets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>): WindowInsetsCompat {
        val offsetValue = initialY - currentY

        // Without a running animation the view is moved back to its place
        val fraction = runningAnimations.firstOrNull()?.let { animator -> animator.interpolatedFraction } ?: 1f
        // E.g. an old y of 800 and a new y of 500 give an offset of 300; a fraction of 0.25 gives
        // 225, and a fraction of 1 gives 0.
        val interpolatedValue = fraction * 0f + (1f - fraction) * offsetValue

        view.translationY = interpolatedValue
        return insets
    }

    override fun onStart(animation: WindowInsetsAnimationCompat, bounds: WindowInsetsAnimationCompat.BoundsCompat): WindowInsetsAnimationCompat.BoundsCompat {
        currentY = view.y
        val initialOffset = initialY - currentY
        view.translationY = initialOffset
        return bounds
    }
}
