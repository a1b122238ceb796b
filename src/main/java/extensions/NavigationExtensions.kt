package extensions

import android.app.Activity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.session.Session as ChargingState

/**
 * Navigation helpers that tolerate repeated or stale navigation requests.
 */

/**
 * Navigates only when the current destination knows the action. A second tap, or a request
 * arriving after the screen already moved on, is ignored instead of throwing
 * IllegalArgumentException.
 */
fun NavController.navigateSafe(directions: NavDirections, navOptions: NavOptions?) {
    val destination = currentDestination ?: return
    if (destination.getAction(directions.actionId) != null) {
        navigate(directions, navOptions)
    }
}

fun NavController.navigateSafely(directions: NavDirections, navOptions: NavOptions?) = navigateSafe(directions, navOptions)

/** True when the destination [destinationId] is on this fragment's back stack. */
fun Fragment.isInBackStack(@IdRes destinationId: Int): Boolean = try {
    NavHostFragment.findNavController(this).getBackStackEntry(destinationId)
    true
} catch (e: IllegalArgumentException) {
    false
}

/** The NavController the fragment's next navigation goes through. */
fun nextDestination(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

/** The charge flow runs in its own activity; leaving it finishes that activity. */
fun leaveChargeFlow(activity: Activity?) {
    activity?.finish()
}

object AppExtensions {

    @JvmStatic
    fun navController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun navigateSafely(navController: NavController, directions: NavDirections, navOptions: NavOptions?) =
        navController.navigateSafe(directions, navOptions)

    /** A session is finished once it has stopped. */
    @JvmStatic
    fun isFinished(state: ChargingState?): Boolean = state == ChargingState.STOPPED
}
