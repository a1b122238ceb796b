/*
 * Reads the schedule screen's navigation arguments out of a Bundle into an immutable value:
 * installationId must be present as a key, while dayOfWeek is optional.
 */
package app.dialog

import android.os.Bundle

import androidx.navigation.NavArgs

data class ScheduleFragmentArgs(
    val installationId: String?,
    val dayOfWeek: String? = null
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleFragmentArgs {
            // The class loader is set before any value is read, so the bundle unpacks with this
            // app's classes.
            bundle.setClassLoader(ScheduleFragmentArgs::class.java.getClassLoader())
            val __installationId : String?
            if (bundle.containsKey("installationId")) {
                __installationId = bundle.getString("installationId")
            } else {
                // Only an absent key is rejected; a key that is present but holds null still
                // passes as a null installationId.
                throw IllegalArgumentException("Required argument \"installationId\" is missing and does not have an android:defaultValue")
            }
            val __dayOfWeek : String?
            if (bundle.containsKey("dayOfWeek")) {
                __dayOfWeek = bundle.getString("dayOfWeek")
            } else {
                // An absent dayOfWeek falls back to null, which matches the constructor default.
                __dayOfWeek = null
            }
            return ScheduleFragmentArgs(__installationId, __dayOfWeek)
        }
    }
}
