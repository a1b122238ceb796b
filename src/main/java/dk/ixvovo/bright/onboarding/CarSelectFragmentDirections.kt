/*
 * Builds the two ways out of the car select dialog: a back action with no arguments, and a
 * fill-info action whose two flags go into its argument Bundle.
 */
package dk.ixvovo.bright.onboarding

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.ixvovo.app.R

/**
 * Navigation from the car select dialog: back out of it, or on to filling in the car details.
 */
class CarSelectFragmentDirections private constructor() {
    data class FillInfoAction(
        val isUpdatingCar: Boolean = false,
        val shouldAnimateSlide: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.carselect_to_fill_info

        /**
         * Each read builds a new Bundle holding both flags, so a flag left at its default false is
         * still written.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putBoolean("isUpdatingCar", isUpdatingCar)
            putBoolean("shouldAnimateSlide", shouldAnimateSlide)
        }
    }

    companion object {
        /**
         * Only the action id is sent.
         */
        fun backAction(): NavDirections = ActionOnlyNavDirections(R.id.carselect_back)

        fun fillInfoAction(isUpdatingCar: Boolean = false, shouldAnimateSlide: Boolean = false): NavDirections =
            FillInfoAction(isUpdatingCar, shouldAnimateSlide)
    }
}
