/*
 * On each animator frame, takes the animated float, formats it through the cost unit, appends the
 * unit and styles it with the given decimals. It then shows the result in the `TextSwitcher`
 * without the switcher's transition and requests a relayout so the new text width is measured. The
 * animator must produce Float values, or the cast fails.
 */
package app.power

import android.animation.ValueAnimator
import android.widget.TextSwitcher
import app.extensions.styledText
import dk.ixvovo.bright.profile.model.PowerUIValue

class CountAnimationListener(
    private val decimals: Int,
    private val textSwitcher: TextSwitcher,
    private val value: PowerUIValue,
    private val unit: String
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Update the text of TextSwitcher
        val value = value.costUnit.parseValueAsString((animator.animatedValue as Float).toDouble())
        val context = textSwitcher.context
        textSwitcher.setCurrentText(styledText(decimals, context, "$value $unit", unit))
        textSwitcher.currentView.requestLayout()
    }
}
