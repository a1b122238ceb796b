/*
 * Navigation arguments for the station screen, read back from a Bundle key by key.
 */
package app.station

import android.os.Bundle
import androidx.navigation.NavArgs

data class StationFragmentArgs(
    val lottieId: Int = 0,
    val showResult: Boolean = false,
    val sessionId: String? = null,
    val chargingInProgress: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StationFragmentArgs {
            // Set before any read, so values in the bundle are unpacked with this class's loader.
            bundle.classLoader = StationFragmentArgs::class.java.classLoader
            val __lottieId: Int
            // Each missing key falls back to the constructor's default, so an empty bundle yields
            // 0, false, null and false.
            __lottieId = if (bundle.containsKey("lottieId")) {
                bundle.getInt("lottieId")
            } else {
                0
            }
            val __showResult: Boolean
            __showResult = if (bundle.containsKey("showResult")) {
                bundle.getBoolean("showResult")
            } else {
                false
            }
            val __sessionId: String?
            __sessionId = if (bundle.containsKey("sessionId")) {
                bundle.getString("sessionId")
            } else {
                null
            }
            val __chargingInProgress: Boolean
            __chargingInProgress = if (bundle.containsKey("chargingInProgress")) {
                bundle.getBoolean("chargingInProgress")
            } else {
                false
            }
            return StationFragmentArgs(__lottieId, __showResult, __sessionId, __chargingInProgress)
        }
    }
}
