/*
 * Insetter listener that applyBottomPadding installs with the view's initial bottom padding as the
 * threshold; a bottom inset of type mask 7 above it replaces that padding, and a smaller one
 * leaves it.
 */
package app.core2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.resetViewState
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState
import dk.ixvovo.app.R
import androidx.core.view.WindowInsetsCompat

class BottomInsetPaddingApplier(
    private val layout: ConstraintLayout,
    private val threshold: Float
) : OnApplyInsetsListener {

    override fun onApplyInsets(thisView: View, insets: WindowInsetsCompat, state: ViewState) {
        val bottomPadding = insets.getInsets(7).bottom

        if (bottomPadding > threshold) {
            // E.g. an inset of 48 px with a unit_half of 8.0 gives a padding of 56.
            val finalValue = bottomPadding + layout.resources.getDimension(R.dimen.unit_half).toInt()
            thisView.setPadding(thisView.paddingLeft, thisView.paddingTop, thisView.paddingRight, finalValue)
        }

        thisView.resetViewState()
    }
}
