/*
 * When the animation ends, writes the formatted meter value into the view model's total text so
 * the final display matches the exact value. Start, cancel and repeat do nothing.
 */
package app.consumption

import android.animation.Animator
import dk.ixvovo.bright.consumption.model.meterValueToString

class MeterValueAnimatorListener(
    val viewModel: ConsumptionViewModel,
    val meterValue: Double
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator): Unit {
        this.viewModel.totalValueText
            .set(meterValueToString(this.meterValue))
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
