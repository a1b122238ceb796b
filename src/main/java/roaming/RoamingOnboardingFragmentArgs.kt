/*
 * Holds the navigation arguments for the roaming onboarding screen and rebuilds them from a
 * Bundle. operator is required, and openedManually falls back to true when the key is absent.
 */
package roaming

import android.os.Bundle
import androidx.navigation.NavArgs

data class RoamingOnboardingFragmentArgs(
    val operator: String,
    val openedManually: Boolean = true
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoamingOnboardingFragmentArgs {
            bundle.classLoader = RoamingOnboardingFragmentArgs::class.java.classLoader
            val operator: String = if (bundle.containsKey("operator")) {
                // A key that is present but holds null is rejected just like a missing key, only
                // with a different message.
                bundle.getString("operator") ?: throw IllegalArgumentException("Argument \"operator\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"operator\" is missing and does not have an android:defaultValue")
            }
            val openedManually: Boolean = if (bundle.containsKey("openedManually")) {
                // Bundle.getBoolean returns false when the key holds a value of another type.
                bundle.getBoolean("openedManually")
            } else {
                true
            }
            return RoamingOnboardingFragmentArgs(operator, openedManually)
        }
    }
}
