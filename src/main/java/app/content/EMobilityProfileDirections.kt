/*
 * Describes each navigation away from the e-mobility profile screen as a NavDirections value that
 * pairs a navigation action resource id with a Bundle of named arguments. A caller builds one of
 * the data classes, or one of the shorter-named wrappers at the end, and hands it to the
 * navigation controller. The controller reads actionId to pick the destination and arguments to
 * fill it. Nothing is shared between the classes; each Bundle is built fresh from the object's own
 * properties whenever arguments is read, and its keys must match the argument names the
 * destinations read back.
 */
package app.content

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.model.TimePeriod
import dk.ixvovo.bright.power.model.CostUnit
import dk.ixvovo.bright.profile.model.NewsItem
import java.io.Serializable

/**
 * The private constructor means the outer class is never instantiated; it only groups the nested
 * direction types.
 */
class EMobilityProfileDirections private constructor() {
  /**
   * Every parameter has a default, so the station screen can be reached with no arguments:
   * lottieId 0, both flags false and sessionId null.
   */
  data class ActionEMobilityProfileFragmentToStationScreen(
    val lottieId: Int = 0,
    val showResult: Boolean = false,
    val sessionId: String? = null,
    val chargingInProgress: Boolean = false
  ) : NavDirections {
    /**
     * Declared in the class body, so actionId is left out of the data class equals, hashCode and
     * copy, which use only the constructor properties.
     */
    override val actionId: Int = R.id.action_eMobilityProfileFragment_to_stationScreen

    /**
     * A getter rather than a stored value, so each read returns a new Bundle, and changing one
     * returned Bundle does not affect the directions object or later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("lottieId", this.lottieId)
        result.putBoolean("showResult", this.showResult)
        // putString accepts null, so a missing sessionId is still written under its key and the
        // receiving side reads back null.
        result.putString("sessionId", this.sessionId)
        result.putBoolean("chargingInProgress", this.chargingInProgress)
        return result
      }
  }

  data class ActionEMobilityProfileFragmentToRoamingStationScreen(
    val sessionId: String? = null,
    val chargingInProgress: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_eMobilityProfileFragment_to_roamingStationScreen

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sessionId", this.sessionId)
        result.putBoolean("chargingInProgress", this.chargingInProgress)
        return result
      }
  }

  /**
   * Both values are required here and in the next class; the two differ only in the action id they
   * carry.
   */
  data class ActionEMobilityProfileFragmentToChargingDetails(
    val chargePointId: String,
    val connectorId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_eMobilityProfileFragment_to_chargingDetails

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("chargePointId", this.chargePointId)
        result.putInt("connectorId", this.connectorId)
        return result
      }
  }

  data class ActionEMobilityProfileFragmentToIoChargingDetailsScreen(
    val chargePointId: String,
    val connectorId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_eMobilityProfileFragment_to_ioChargingDetailsScreen

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("chargePointId", this.chargePointId)
        result.putInt("connectorId", this.connectorId)
        return result
      }
  }

  /**
   * installationId has no default but is nullable, so a caller must pass it explicitly even when
   * it is null.
   */
  data class ActionEMobilityProfileFragmentToScheduleScreen(
    val installationId: String?,
    val dayOfWeek: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_eMobilityProfileFragment_to_scheduleScreen

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("installationId", this.installationId)
        result.putString("dayOfWeek", this.dayOfWeek)
        return result
      }
  }

  data class ActionEMobilityProfileFragmentToConsumptionScreen(
    val timePeriod: TimePeriod,
    val index: Int,
    val prefilterProductId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_eMobilityProfileFragment_to_consumptionScreen

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the declared class, not on the instance, so the same branch is
        // taken on every call. Parcelable is tried first, so a type implementing both interfaces
        // is stored with putParcelable; an enum is Serializable and goes to the second branch.
        if (Parcelable::class.java.isAssignableFrom(TimePeriod::class.java)) {
          result.putParcelable("timePeriod", this.timePeriod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TimePeriod::class.java)) {
          result.putSerializable("timePeriod", this.timePeriod as Serializable)
        } else {
          // Thrown only when arguments is read, not when the object is built, so a TimePeriod that
          // is neither kind fails at navigation time.
          throw UnsupportedOperationException(TimePeriod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // index is stored as a plain Int with no range check; any value, including a negative one,
        // is passed through unchanged.
        result.putInt("index", this.index)
        result.putString("prefilterProductId", this.prefilterProductId)
        return result
      }
  }

  /**
   * Same arguments and keys as the consumption screen directions above; only the action id
   * differs, so moving a call site between the two screens needs only the class name changed.
   */
  data class ActionEMobilityProfileFragmentToConsumptionRedesignScreen(
    val timePeriod: TimePeriod,
    val index: Int,
    val prefilterProductId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_eMobilityProfileFragment_to_consumptionRedesignScreen

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TimePeriod::class.java)) {
          result.putParcelable("timePeriod", this.timePeriod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TimePeriod::class.java)) {
          result.putSerializable("timePeriod", this.timePeriod as Serializable)
        } else {
          throw UnsupportedOperationException(TimePeriod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("index", this.index)
        result.putString("prefilterProductId", this.prefilterProductId)
        return result
      }
  }

  /**
   * externalUrl is non-null and required, while title defaults to null and is still written under
   * its key.
   */
  data class ActionEMobilityProfileFragmentToWebViewFragment(
    val externalUrl: String,
    val title: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_eMobilityProfileFragment_to_webViewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("externalUrl", this.externalUrl)
        result.putString("title", this.title)
        return result
      }
  }

  /**
   * Only one flag is carried, and it defaults to false.
   */
  data class ActionEMobilityProfileFragmentToCarSelectScreen(
    val shouldAnimateSlide: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_eMobilityProfileFragment_to_CarSelectScreen

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("shouldAnimateSlide", this.shouldAnimateSlide)
        return result
      }
  }

  /**
   * CostUnit goes through the same Parcelable-then-Serializable check as the time period above,
   * under the key costUnit.
   */
  data class ActionEMobilityProfileFragmentToPowerForecastFragment(
    val costUnit: CostUnit
  ) : NavDirections {
    override val actionId: Int = R.id.action_eMobilityProfileFragment_to_powerForecastFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CostUnit::class.java)) {
          result.putParcelable("costUnit", this.costUnit as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CostUnit::class.java)) {
          result.putSerializable("costUnit", this.costUnit as Serializable)
        } else {
          throw UnsupportedOperationException(CostUnit::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * newsItem is the only argument and has no default; it is stored as a Parcelable or Serializable
   * under the key newsItem.
   */
  data class ActionEMobilityProfileFragmentToNewsFeedItemDialog(
    val newsItem: NewsItem
  ) : NavDirections {
    override val actionId: Int = R.id.action_eMobilityProfileFragment_to_newsFeedItemDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NewsItem::class.java)) {
          result.putParcelable("newsItem", this.newsItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NewsItem::class.java)) {
          result.putSerializable("newsItem", this.newsItem as Serializable)
        } else {
          throw UnsupportedOperationException(NewsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object

  // The names the e-mobility profile navigates with, each the action above with the same arguments
  class ToStationScreenDirections(lottieId: Int, showResult: Boolean, sessionId: String?, chargingInProgress: Boolean) : NavDirections by ActionEMobilityProfileFragmentToStationScreen(lottieId, showResult, sessionId, chargingInProgress)
  /**
   * Each wrapper builds its delegate once, in its constructor, and forwards actionId and arguments
   * to it through Kotlin class delegation. None of the wrapper parameters has a default, so every
   * argument must be passed, including nullable ones. The wrappers are plain classes, unlike the
   * data classes, so two built with equal arguments are not equal to each other.
   */
  class ToRoamingStationScreenDirections(sessionId: String?, chargingInProgress: Boolean) : NavDirections by ActionEMobilityProfileFragmentToRoamingStationScreen(sessionId, chargingInProgress)
  class ToChargingDetailsDirections(chargePointId: String, connectorId: Int) : NavDirections by ActionEMobilityProfileFragmentToChargingDetails(chargePointId, connectorId)
  class ToIoChargingDetailsScreenDirections(chargePointId: String, connectorId: Int) : NavDirections by ActionEMobilityProfileFragmentToIoChargingDetailsScreen(chargePointId, connectorId)
  class ToScheduleScreenDirections(installationId: String?, dayOfWeek: String?) : NavDirections by ActionEMobilityProfileFragmentToScheduleScreen(installationId, dayOfWeek)
  class ToConsumptionScreenDirections(timePeriod: TimePeriod, index: Int, prefilterProductId: String?) : NavDirections by ActionEMobilityProfileFragmentToConsumptionScreen(timePeriod, index, prefilterProductId)
  class ToConsumptionRedesignScreenDirections(timePeriod: TimePeriod, index: Int, prefilterProductId: String?) : NavDirections by ActionEMobilityProfileFragmentToConsumptionRedesignScreen(timePeriod, index, prefilterProductId)
  class ToWebViewFragmentDirections(externalUrl: String, title: String?) : NavDirections by ActionEMobilityProfileFragmentToWebViewFragment(externalUrl, title)
  /**
   * The isFromSettings value is passed on positionally, so it lands in the Bundle under the key
   * shouldAnimateSlide.
   */
  class ToCarSelectScreenDirections(isFromSettings: Boolean) : NavDirections by ActionEMobilityProfileFragmentToCarSelectScreen(isFromSettings)
  class ToPowerForecastFragmentDirections(costUnit: CostUnit) : NavDirections by ActionEMobilityProfileFragmentToPowerForecastFragment(costUnit)
  class ToNewsFeedItemDialogDirections(newsItem: NewsItem) : NavDirections by ActionEMobilityProfileFragmentToNewsFeedItemDialog(newsItem)
}
