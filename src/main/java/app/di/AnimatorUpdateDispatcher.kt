package app.di

import android.animation.ValueAnimator
import app.station.ChargingViewModel
import app.station.StationViewModel

// One update listener whose handling is chosen by [kind]; [target] is the view model it animates.
class AnimatorUpdateDispatcher(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        when (kind) {
            // The charging page fades in (0 to 1) while sliding up from 100 to 0, the mirror of
            // the fade out, which leaves towards -100.
            5 -> (target as ChargingViewModel).run {
                progress.set(value)
                progressMax.set(100f - value * 100f)
            }
            // The input error snackbar moves with the animated offset.
            else -> (target as StationViewModel).snackBarOffset.set(value)
        }
    }
}
