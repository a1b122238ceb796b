/*
 * Reads the required `costUnit` argument from a Bundle. The bundle's class loader is set to this
 * class's loader so the stored value can be restored. It throws `UnsupportedOperationException`
 * when `CostUnit` is neither Parcelable nor Serializable, a check that enums pass because they are
 * Serializable. It throws `IllegalArgumentException` when the key is missing or holds null.
 */
package app.power

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.ixvovo.bright.power.model.CostUnit
import java.io.Serializable

data class PowerForecastFragmentArgs(
    val costUnit: CostUnit
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PowerForecastFragmentArgs {
            bundle.classLoader = PowerForecastFragmentArgs::class.java.classLoader
            val __costUnit : CostUnit?
            if (bundle.containsKey("costUnit")) {
                if (Parcelable::class.java.isAssignableFrom(CostUnit::class.java) ||
                    Serializable::class.java.isAssignableFrom(CostUnit::class.java)) {
                    __costUnit = bundle.get("costUnit") as CostUnit?
                } else {
                    throw UnsupportedOperationException(CostUnit::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__costUnit == null) {
                    throw IllegalArgumentException("Argument \"costUnit\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"costUnit\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return PowerForecastFragmentArgs(__costUnit)
        }
    }
}
