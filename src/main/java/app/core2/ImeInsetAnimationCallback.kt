package app.core2

import android.view.View
import android.widget.EditText
import androidx.core.view.WindowInsetsAnimationCompat as x0_2
import androidx.core.view.WindowInsetsCompat as y0_2

/**
 * Translation is (1 - fraction) * (initialY - currentY).
 */
class ImeInsetAnimationCallback(
    private val view: View,
    private val editText: EditText? = null,
) : x0_2.Callback(0) {

    private var currentY = 0f
    private var initialY = 0f

    override fun onEnd(animation: x0_2) {
        editText?.requestFocus()
    }

    override fun onPrepare(animation: x0_2) {
        initialY = view.y
    }

    override fun onProgress(insets: y0_2, runningAnimations: List<x0_2>): y0_2 {
        // For example, initialY 800 and currentY 500 give an offset of 300; fraction 0.25 gives
        // 225, and fraction 1 gives 0.
        val offsetValue = initialY - currentY

        // Without a running animation the view is moved back to its place
        val fraction = runningAnimations.firstOrNull()?.let { animator -> animator.interpolatedFraction } ?: 1f
        val interpolatedValue = fraction * 0f + (1f - fraction) * offsetValue

        view.translationY = interpolatedValue
        return insets
    }

    override fun onStart(animation: x0_2, bounds: x0_2.BoundsCompat): x0_2.BoundsCompat {
        currentY = view.y
        val initialOffset = initialY - currentY
        // This translation puts the view back at y initialY.
        view.translationY = initialOffset
        return bounds
    }
}
