/*
 * Carries the two navigation arguments of the charging details screen: a charge point id and a
 * connector id. fromBundle is the only way from a Bundle to an instance, and it throws
 * IllegalArgumentException when either key is absent or the id is null. Equality, hashing and the
 * string form all use both fields.
 */
package app.content

import android.os.Bundle

class ChargingDetailsFragmentArgs(
    val chargePointId: kotlin.String,
    val connectorId: Int
) : androidx.navigation.NavArgs {

    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): ChargingDetailsFragmentArgs {
            // The class loader is set before any read, so the bundle unpacks its values with this
            // class's loader.
            bundle.classLoader = ChargingDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("chargePointId")) {
                throw IllegalArgumentException("Required argument \"chargePointId\" is missing and does not have an android:defaultValue")
            }
            val chargePointId = bundle.getString("chargePointId")
                ?: throw IllegalArgumentException("Argument \"chargePointId\" is marked as non-null but was passed a null value.")

            // Presence is checked separately because getInt returns 0 for a missing key, and that
            // 0 would pass as a real connector.
            if (!bundle.containsKey("connectorId")) {
                throw IllegalArgumentException("Required argument \"connectorId\" is missing and does not have an android:defaultValue")
            }
            val connectorId = bundle.getInt("connectorId")
            return ChargingDetailsFragmentArgs(chargePointId, connectorId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChargingDetailsFragmentArgs) return false
        if (chargePointId != other.chargePointId) return false
        if (connectorId != other.connectorId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = chargePointId.hashCode()
        // Example: with connectorId 2 the hash is 31 times the id's hash, plus 2.
        result = 31 * result + connectorId
        return result
    }

    override fun toString(): String {
        return "ChargingDetailsFragmentArgs(chargePointId=$chargePointId, connectorId=$connectorId)"
    }
}
