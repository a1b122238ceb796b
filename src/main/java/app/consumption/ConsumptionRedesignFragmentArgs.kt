/*
 * Rebuilds the navigation arguments from a Bundle. fromBundle throws IllegalArgumentException when
 * timePeriod or index is absent, or when timePeriod is null. It leaves prefilterProductId null
 * when that key is missing.
 */
package app.consumption

import android.os.Bundle
import androidx.navigation.NavArgs
import dk.ixvovo.bright.consumption.model.TimePeriod

data class ConsumptionRedesignFragmentArgs(
    val timePeriod: TimePeriod,
    val index: Int,
    val prefilterProductId: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConsumptionRedesignFragmentArgs {
            // The class loader is set before any read so that a Parcelable TimePeriod can be
            // unmarshalled with this app's classes.
            bundle.classLoader = ConsumptionRedesignFragmentArgs::class.java.classLoader
            val __timePeriod : TimePeriod?
            if (bundle.containsKey("timePeriod")) {
                // The check is on the declared TimePeriod type, not on the stored value, so a type
                // that is neither Parcelable nor Serializable fails here with
                // UnsupportedOperationException.
                if (android.os.Parcelable::class.java.isAssignableFrom(TimePeriod::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(TimePeriod::class.java)) {
                    __timePeriod = bundle.get("timePeriod") as TimePeriod?
                } else {
                    throw UnsupportedOperationException(TimePeriod::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__timePeriod == null) {
                    throw IllegalArgumentException("Argument \"timePeriod\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"timePeriod\" is missing and does not have an android:defaultValue")
            }
            val __index : Int
            if (bundle.containsKey("index")) {
                // The key check comes first because getInt returns 0 for a missing key, which
                // would look the same as a real index of 0.
                __index = bundle.getInt("index")
            } else {
                throw IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue")
            }
            val __prefilterProductId : String?
            if (bundle.containsKey("prefilterProductId")) {
                __prefilterProductId = bundle.getString("prefilterProductId")
            } else {
                __prefilterProductId = null
            }
            return ConsumptionRedesignFragmentArgs(__timePeriod, __index, __prefilterProductId)
        }
    }
}
