/*
 * Top-edge counterpart of BottomInsetPaddingApplier: when the top inset of type mask 7 exceeds the
 * threshold, the view's top padding becomes that inset plus the truncated unit_half dimension.
 */
package app.core2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.resetViewState
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState
import dk.ixvovo.app.R
import androidx.core.view.WindowInsetsCompat

class TopInsetPaddingApplier(
    private val layout: ConstraintLayout,
    private val threshold: Float
) : OnApplyInsetsListener {

    override fun onApplyInsets(thisView: View, insets: WindowInsetsCompat, state: ViewState) {
        val topPadding = insets.getInsets(7).top

        // An inset at or below the threshold leaves the current top padding untouched.
        if (topPadding > threshold) {
            val finalValue = topPadding + layout.resources.getDimension(R.dimen.unit_half).toInt()
            thisView.setPadding(thisView.paddingLeft, finalValue, thisView.paddingRight, thisView.paddingBottom)
        }

        thisView.resetViewState()
    }
}
