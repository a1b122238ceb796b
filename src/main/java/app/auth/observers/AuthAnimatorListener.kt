/*
 * Pushes each animated value into one target chosen by the integer type: a view model's observable
 * field, a layout's max height, a text colour, a usage chart, or a snackbar offset. The target is
 * cast in each case, so a target that does not match its type throws ClassCastException on the
 * first frame. The animator's value must match the case too: Float for 0, 5, 6 and the fallback,
 * and Int for 1, 2 and 3.
 */
package app.auth.observers

import android.animation.ValueAnimator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import chart.views.UsageChartLayout
import app.consumption.ConsumptionViewModel
import app.station.ChargingViewModel
import app.station.RemoteChargingViewModel
import app.station.StationViewModel
import dk.ixvovo.app.R

// type selects which target and property this listener animates
internal class AuthAnimatorListener(val target: Any, val type: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> (target as AuthViewModel).run {
                val alpha = animation.animatedValue as Float
                errorAlpha.set(alpha)
            }
            1 -> (target as ConstraintLayout).run {
                val height = animation.animatedValue as Int
                maxHeight = height
            }
            2 -> (target as TextView).run {
                val color = animation.animatedValue as Int
                setTextColor(color)
            }
            3 -> (target as ConsumptionViewModel).run {
                val value = animation.animatedValue as Int
                totalValueText.set(value.toString())
            }
            4 -> (target as UsageChartLayout).updateConsumptionValues(animation)
            5 -> (target as ChargingViewModel).run {
                val progress = animation.animatedValue as Float
                this.progress.set(progress)
                // Maps the fraction onto a range that ends at zero. For example, 0.5 gives -50 and
                // 1 gives 0.
                progressMax.set(progress * 100 - 100f)
            }
            6 -> (target as RemoteChargingViewModel).run {
                val fraction = animation.animatedValue as Float
                progress.set(fraction)
                maxProgress.set(100 * fraction - 100f)

                // Runs only on a frame whose value is exactly 0f. It then copies the pending
                // title, texts and flags into their observable fields, all at once.
                if (fraction.equals(0f)) {
                    titleText.set(title)
                    descriptionText.set(description)
                    cancelButtonText.set(cancelText)
                    hasCancelFlag.set(hasCancelText)
                    oneTimePaymentFlag.set(oneTimePayment)
                    confirmButtonText.set(confirmText)
                    showRetryFlag.set(showRetry)
                    hasConfirmFlag.set(hasConfirmText)
                    dismissableFlag.set(dismissable)
                    paymentSelectionModuleViewModel.selectionStarted.set(paymentStarted)

                    // Clearing the flag after switching to the selected layout means a later zero
                    // frame does not switch it again.
                    if (paymentStarted) {
                        layoutId.set(R.id.selected)
                        paymentStarted = false
                    }
                    // A null subscription job counts as not cancelled. Either kind of cancellation
                    // stops the show animation from starting.
                    if (subscriptionJob?.isCancelled != true && !isCancelled) {
                        showAnimator.start()
                    }
                }
            }
            else -> (target as StationViewModel).run {
                val offset = animation.animatedValue as Float
                snackBarOffset.set(offset)
            }
        }
    }
}
