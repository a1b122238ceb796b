/*
 * Holds the navigation arguments for the IO box config screen and rebuilds them from a Bundle.
 * fromBundle reads each key by hand. When their keys are absent, isOpenedManually defaults to true
 * and the connector pair to null. isMigrationFlow has no default and must be present.
 */
package app.charging

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.core.Strings
import dk.ixvovo.bright.io.model.ChargeBoxConnectorPair
import java.io.Serializable

data class IOBoxConfigFragmentArgs(
    val isMigrationFlow: Boolean,
    val isOpenedManually: Boolean = true,
    val chargeBoxConnectorPair: ChargeBoxConnectorPair? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IOBoxConfigFragmentArgs {
            // The class loader is set before any read so that the bundle can unmarshal the
            // connector pair with this app's classes.
            bundle.classLoader = IOBoxConfigFragmentArgs::class.java.classLoader
            val isOpenedManually: Boolean
            if (bundle.containsKey("isOpenedManually")) {
                isOpenedManually = bundle.getBoolean("isOpenedManually")
            } else {
                isOpenedManually = true
            }
            val chargeBoxConnectorPair: ChargeBoxConnectorPair?
            if (bundle.containsKey("chargeBoxConnectorPair")) {
                // This runs only when the pair key exists, and throws if the pair type is neither
                // Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(ChargeBoxConnectorPair::class.java) && !Serializable::class.java.isAssignableFrom(
                        ChargeBoxConnectorPair::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        Strings.concat(
                            ChargeBoxConnectorPair::class.java.name,
                            " must implement Parcelable or Serializable or must be an Enum."
                        )
                    )
                }
                // A key that is present but mapped to null yields null. A stored value of any
                // other type makes this cast throw ClassCastException.
                chargeBoxConnectorPair =
                    bundle.get("chargeBoxConnectorPair") as ChargeBoxConnectorPair?
            } else {
                chargeBoxConnectorPair = null
            }
            // This is checked after the optional keys, so a bad connector pair is reported before
            // a missing isMigrationFlow.
            if (!bundle.containsKey("isMigrationFlow")) {
                throw IllegalArgumentException("Required argument \"isMigrationFlow\" is missing and does not have an android:defaultValue")
            }
            val isMigrationFlow = bundle.getBoolean("isMigrationFlow")
            return IOBoxConfigFragmentArgs(
                isMigrationFlow,
                isOpenedManually,
                chargeBoxConnectorPair
            )
        }

    }

}
