/*
 * Holds the two boolean navigation arguments for the car-selection screen and rebuilds them from a
 * Bundle. Equality, hashing and the text form all depend only on those two flags.
 */
package app.carselect

import android.os.Bundle
import androidx.navigation.NavArgs

class CarSelectFragmentArgs(
    val shouldAnimateSlide: Boolean = false,
    val isUpdatingCar: Boolean = false
) : NavArgs {

    /**
     * Each flag adds its own bit, so the four flag combinations hash to 0 through 3; for example,
     * slide false and updating true gives 2.
     */
    override fun hashCode(): Int = (if (shouldAnimateSlide) 1 else 0) + (if (isUpdatingCar) 2 else 0)

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is CarSelectFragmentArgs -> false
        shouldAnimateSlide != other.shouldAnimateSlide -> false
        isUpdatingCar != other.isUpdatingCar -> false
        else -> true
    }

    override fun toString(): String = buildString {
        append("CarSelectFragmentArgs(")
        append("shouldAnimateSlide=").append(this@CarSelectFragmentArgs.shouldAnimateSlide)
        append(", isUpdatingCar=").append(this@CarSelectFragmentArgs.isUpdatingCar)
        append(")")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CarSelectFragmentArgs {
            bundle.setClassLoader(CarSelectFragmentArgs::class.java.classLoader)
            // A missing key falls back to false, matching the constructor default.
            val shouldAnimateSlide: Boolean = if (bundle.containsKey("shouldAnimateSlide"))
                bundle.getBoolean("shouldAnimateSlide") else false
            val isUpdatingCar = bundle.getBoolean("isUpdatingCar", false)
            return CarSelectFragmentArgs(shouldAnimateSlide, isUpdatingCar)
        }
    }
}
