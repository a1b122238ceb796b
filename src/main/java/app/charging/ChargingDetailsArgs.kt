/*
 * Rebuilds the charging details screen's navigation arguments from a Bundle. Both the charge point
 * id string and the connector number are required, and a missing value fails fast with
 * IllegalArgumentException.
 */
package app.charging

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChargingDetailsArgs(
    val chargePointId: String,
    val connectorId: Int
) : NavArgs {

    /**
     * The text names IOChargingDetailsFragmentArgs rather than this class, so logs and debug
     * output show that label.
     */
    override fun toString(): String =
        "IOChargingDetailsFragmentArgs(chargePointId=$chargePointId, connectorId=$connectorId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChargingDetailsArgs {
            // The class loader is set before any reads, so values unparcelled from the bundle
            // resolve against this app's classes.
            bundle.classLoader = ChargingDetailsArgs::class.java.classLoader
            val __chargePointId : String
            if (bundle.containsKey("chargePointId")) {
                // A key that is present but mapped to null is rejected, just as a missing key is
                // rejected below.
                __chargePointId = bundle.getString("chargePointId") ?: throw IllegalArgumentException("Argument \"chargePointId\" is marked as non-null but was passed a null value.")
            }  else {
                throw IllegalArgumentException("Required argument \"chargePointId\" is missing and does not have an android:defaultValue")
            }
            val __connectorId : Int
            if (bundle.containsKey("connectorId")) {
                __connectorId = bundle.getInt("connectorId")
            }  else {
                throw IllegalArgumentException("Required argument \"connectorId\" is missing and does not have an android:defaultValue")
            }
            return ChargingDetailsArgs(__chargePointId, __connectorId)
        }
    }
}
