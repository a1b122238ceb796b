/*
 * Builds the navigation action from the garage screen to the car select screen. The action carries
 * a single boolean flag that is packed into a Bundle. The constructor is private, so callers
 * obtain directions only through the companion factory.
 */
package app.garage

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.ixvovo.app.R

class GarageScreenDirections private constructor() {
    /**
     * Being a data class, two instances with the same flag compare equal.
     */
    private data class ActionGarageScreenToCarSelectScreen(
        val shouldAnimateSlide: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_garageScreen_to_carSelectScreen

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of `arguments`, so changes to one returned
                // bundle do not affect later reads.
                val result = Bundle()
                result.putBoolean("shouldAnimateSlide", this.shouldAnimateSlide)
                return result
            }
    }

    companion object {
        fun actionGarageScreenToCarSelectScreen(shouldAnimateSlide: Boolean = false):
                NavDirections = ActionGarageScreenToCarSelectScreen(shouldAnimateSlide)
    }
}
