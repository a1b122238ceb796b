/*
 * Holds the consumption screen's navigation arguments (a time period, an index and an optional
 * product id) and rebuilds them from a Bundle. Equality and hashing compare all three fields.
 * fromBundle checks the required keys one by one and throws instead of using defaults.
 */
package app.consumption

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.ixvovo.bright.consumption.model.TimePeriod
import java.io.Serializable

class ConsumptionFragmentArgs(
    val timePeriod: TimePeriod,
    val index: Int,
    val prefilterProductId: String? = null
) : NavArgs {

    /**
     * Uses the usual 31-multiplier combination, and a null product id adds 0; with index 2 and no
     * id the result is 31 * (31 * timePeriod hash + 2).
     */
    override fun hashCode(): Int =
        (31 * (31 * timePeriod.hashCode() + index) + (prefilterProductId?.hashCode() ?: 0))

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ConsumptionFragmentArgs -> false
        timePeriod != other.timePeriod -> false
        index != other.index -> false
        prefilterProductId != other.prefilterProductId -> false
        else -> true
    }

    override fun toString(): String = buildString {
        append("ConsumptionFragmentArgs(")
        append("timePeriod=").append(this@ConsumptionFragmentArgs.timePeriod).append(", ")
        append("index=").append(this@ConsumptionFragmentArgs.index).append(", ")
        append("prefilterProductId=").append(this@ConsumptionFragmentArgs.prefilterProductId)
        append(")")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConsumptionFragmentArgs {
            bundle.setClassLoader(ConsumptionFragmentArgs::class.java.classLoader)
            // timePeriod and index have no defaults, so either key being absent throws
            // IllegalArgumentException.
            if (!bundle.containsKey("timePeriod")) {
                throw IllegalArgumentException("Required argument \"timePeriod\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(TimePeriod::class.java) && !Serializable::class.java.isAssignableFrom(
                    TimePeriod::class.java
                )
            ) {
                throw UnsupportedOperationException(
                    TimePeriod::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                // A key that is present but holds null still throws, because timePeriod is
                // non-null.
                val timePeriod: TimePeriod = bundle.get("timePeriod") as TimePeriod?
                    ?: throw IllegalArgumentException("Argument \"timePeriod\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("index")) {
                    throw IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue")
                } else {
                    // Read only after containsKey confirms the key, since getInt would otherwise
                    // silently return 0.
                    val index: Int = bundle.getInt("index")
                    // Optional argument: an absent key yields null.
                    val prefilterProductId: String? = if (bundle.containsKey("prefilterProductId")) bundle.getString(
                        "prefilterProductId"
                    ) else null
                    return ConsumptionFragmentArgs(timePeriod, index, prefilterProductId)
                }
            }
        }
    }
}
