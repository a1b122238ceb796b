/*
 * Navigation action from station selection to the station screen that packs lottie id, result
 * flag, session id and charging flag into a Bundle. Every argument has a default, so the bare
 * constructor sends 0, false, null and false.
 */
package app.station

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.ixvovo.app.R

class StationSelectionDirections private constructor() {
  companion object


  class StationSelectionToStationScreen(
    val lottieId: Int = 0,
    val showResult: Boolean = false,
    val sessionId: String? = null,
    val chargingInProgress: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.stationSelection_to_stationScreen

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys must match the argument names the station screen reads, and sessionId may be
        // null.
        result.putInt("lottieId", this.lottieId)
        result.putBoolean("showResult", this.showResult)
        result.putString("sessionId", this.sessionId)
        result.putBoolean("chargingInProgress", this.chargingInProgress)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as StationSelectionToStationScreen

      if (lottieId != other.lottieId) return false
      if (showResult != other.showResult) return false
      if (sessionId != other.sessionId) return false
      if (chargingInProgress != other.chargingInProgress) return false

      return true
    }

    /**
     * Uses the same four fields as equals, mixed with factor 31: lottieId 2, showResult true, a
     * null sessionId and not charging give ((2*31+1)*31+0)*31+0 = 60543.
     */
    override fun hashCode(): Int {
      var result = lottieId
      result = 31 * result + (if (showResult) 1 else 0)
      result = 31 * result + (sessionId?.hashCode() ?: 0)
      result = 31 * result + (if (chargingInProgress) 1 else 0)
      return result
    }

    override fun toString(): String =
        "StationSelectionToStationScreen(" + "lottieId=" + lottieId + ", " + "showResult=" + showResult +
        ", " + "sessionId=" + sessionId + ", " + "chargingInProgress=" + chargingInProgress + ")"
  }
}
