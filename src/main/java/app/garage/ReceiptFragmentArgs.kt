/*
 * Reads the receipt screen's navigation arguments back out of a Bundle. The session is required
 * and non-null. The `fromConsumption` flag is optional and defaults to true, both here and in the
 * constructor.
 */
package app.garage

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.ixvovo.bright.consumption.model.ConsumptionSessionData
import java.io.Serializable

data class ReceiptFragmentArgs(
    val session: ConsumptionSessionData,
    val fromConsumption: Boolean = true
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ReceiptFragmentArgs {
            // Uses this class's class loader so that the bundle can unparcel app-defined session
            // objects.
            bundle.classLoader = ReceiptFragmentArgs::class.java.classLoader
            val __session : ConsumptionSessionData?
            if (bundle.containsKey("session")) {
                // Checks at run time whether the session type can travel in a Bundle. If it
                // cannot, an UnsupportedOperationException is thrown instead of the value being
                // read.
                if (Parcelable::class.java.isAssignableFrom(ConsumptionSessionData::class.java) ||
                    Serializable::class.java.isAssignableFrom(ConsumptionSessionData::class.java)) {
                    __session = bundle.get("session") as ConsumptionSessionData?
                } else {
                    throw UnsupportedOperationException(
                        ConsumptionSessionData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A "session" key that is present but holds null is rejected, just as a missing
                // key is.
                if (__session == null) {
                    throw IllegalArgumentException("Argument \"session\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"session\" is missing and does " +
                        "not have an android:defaultValue")
            }
            val __fromConsumption : Boolean
            // An absent flag becomes true, the same as the constructor default.
            if (bundle.containsKey("fromConsumption")) {
                __fromConsumption = bundle.getBoolean("fromConsumption")
            } else {
                __fromConsumption = true
            }
            return ReceiptFragmentArgs(__session, __fromConsumption)
        }
    }

}
