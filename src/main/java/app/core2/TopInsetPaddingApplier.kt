package app.core2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.resetViewState
import dev.chrisbanes.insetter.OnApplyInsetsListener as e_2
import dev.chrisbanes.insetter.ViewState as h_2
import dk.ixvovo.app.R
import androidx.core.view.WindowInsetsCompat as y0_2

class TopInsetPaddingApplier(
    private val layout: ConstraintLayout,
    private val threshold: Float
) : e_2 {

    /**
     * Padding changes only when the inset exceeds threshold, and half a unit is then added;
     * otherwise the earlier padding stays.
     */
    override fun onApplyInsets(thisView: View, insets: y0_2, state: h_2) {
        val topPadding = insets.getInsets(7).top

        if (topPadding > threshold) {
            val finalValue = topPadding + layout.resources.getDimension(R.dimen.unit_half).toInt()
            thisView.setPadding(thisView.paddingLeft, finalValue, thisView.paddingRight, thisView.paddingBottom)
        }

        thisView.resetViewState()
    }
}
