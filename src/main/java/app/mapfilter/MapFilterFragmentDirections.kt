/*
 * Builds the navigation action from the map filter screen to the roaming screen and stores the
 * chosen RoamingRegion in a Bundle under the "region" key. Callers get a NavDirections from the
 * companion factory. The private data class holds the region and builds the action id and
 * arguments only when the navigation library reads them.
 */
package app.mapfilter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.ixvovo.app.R
import dk.ixvovo.bright.map_filter.model.RoamingRegion
import java.io.Serializable

class MapFilterFragmentDirections private constructor() {
  companion object {
    fun toMapFilterRoaming(region: RoamingRegion): NavDirections =
        MapFilterToMapFilterRoaming(region)
  }

  private data class MapFilterToMapFilterRoaming(
    val region: RoamingRegion
  ) : NavDirections {
    override val actionId: Int = R.id.mapFilter_to_mapFilterRoaming

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the class, not the instance, so the same branch is taken on every
        // call. Parcelable is checked first, so a type implementing both is stored as a
        // Parcelable; the key must match what MapFilterRoamingFragmentArgs.fromBundle reads.
        if (Parcelable::class.java.isAssignableFrom(RoamingRegion::class.java)) {
          result.putParcelable("region", this.region as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RoamingRegion::class.java)) {
          result.putSerializable("region", this.region as Serializable)
        } else {
          throw UnsupportedOperationException(RoamingRegion::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
