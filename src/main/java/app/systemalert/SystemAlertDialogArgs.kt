/*
 * Rebuilds the system alert dialog's navigation arguments from a Bundle. It throws instead of
 * using a default when the alert type is absent, null or of an unsupported kind.
 */
package app.systemalert

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.ixvovo.bright.alert.model.SystemAlertType
import java.io.Serializable

data class SystemAlertDialogArgs(
    val systemAlertType: SystemAlertType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SystemAlertDialogArgs {
            // The class loader is set before any read so that the stored value can be unparceled
            // with this app's classes.
            bundle.classLoader = SystemAlertDialogArgs::class.java.classLoader
            if (!bundle.containsKey("systemAlertType")) {
                throw IllegalArgumentException("Required argument \"systemAlertType\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(SystemAlertType::class.java) && !Serializable::class.java.isAssignableFrom(SystemAlertType::class.java)) {
                throw UnsupportedOperationException(SystemAlertType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A key that is present but holds null, as after
                // putSerializable("systemAlertType", null), ends in the exception on the right of
                // the elvis.
                val systemAlertType = bundle["systemAlertType"] as SystemAlertType? ?: throw IllegalArgumentException("Argument \"systemAlertType\" is marked as non-null but was passed a null value.")
                return SystemAlertDialogArgs(systemAlertType)
            }
        }
    }
}
