/*
 * Builds the navigation action from auth to car selection. It carries the shouldAnimateSlide flag,
 * false by default, in a bundle that is rebuilt on each read of arguments.
 */
package app.auth.observers

import android.os.Bundle
import dk.ixvovo.app.R

class AuthFragmentDirections private constructor() {
    data class AuthToCarselect(val shouldAnimateSlide: Boolean = false) : androidx.navigation.NavDirections {
        override val arguments: Bundle get() = Bundle().apply { putBoolean("shouldAnimateSlide", shouldAnimateSlide) }

        override val actionId: Int get() = R.id.auth_to_carselect
    }

    companion object
}
