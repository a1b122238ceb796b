/*
 * Reads the "region" argument back from the Bundle built by MapFilterFragmentDirections and wraps
 * it in a typed args object. fromBundle throws on a missing key, a null value or an unsupported
 * type instead of falling back to a default.
 */
package app.mapfilter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.ixvovo.bright.map_filter.model.RoamingRegion
import java.io.Serializable

data class MapFilterRoamingFragmentArgs(
  val region: RoamingRegion
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MapFilterRoamingFragmentArgs {
      // The class loader is set before reading so the bundle can unparcel a Parcelable class from
      // the app's code.
      bundle.setClassLoader(MapFilterRoamingFragmentArgs::class.java.getClassLoader())
      val __region : RoamingRegion?
      if (bundle.containsKey("region")) {
        if (Parcelable::class.java.isAssignableFrom(RoamingRegion::class.java) ||
            Serializable::class.java.isAssignableFrom(RoamingRegion::class.java)) {
          // bundle.get returns the value in whichever form it was stored; the nullable cast lets a
          // null reach the check below.
          __region = bundle.get("region") as RoamingRegion?
        } else {
          throw UnsupportedOperationException(RoamingRegion::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__region == null) {
          throw IllegalArgumentException("Argument \"region\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"region\" is missing and does not have an android:defaultValue")
      }
      return MapFilterRoamingFragmentArgs(__region)
    }
  }
}
