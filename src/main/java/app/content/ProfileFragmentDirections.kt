/*
 * Wraps each navigation action leaving the profile screen in a NavDirections object, the type
 * androidx NavController.navigate accepts, which pairs a fixed R.id action id with a Bundle of
 * arguments for the target. Actions without arguments come from factory functions in the companion
 * object. Actions with arguments are nested classes whose constructor parameters become Bundle
 * entries keyed by the parameter name. The Bundle is rebuilt on every read of arguments, and no
 * class has a mutable field. Value-style equals, hashCode and toString make two directions with
 * the same arguments compare equal.
 */
package app.content

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.model.TimePeriod
import dk.ixvovo.bright.profile.model.NewsItem
import java.io.Serializable

/**
 * The private constructor stops this class from being instantiated, so it only acts as a namespace
 * for the companion factories and the nested direction classes.
 */
class ProfileFragmentDirections private constructor() {
  /**
   * Each factory returns ActionOnlyNavDirections, which carries just the action id and an empty
   * argument Bundle, so these targets get no arguments from here.
   */
  public companion object {
    /** Back to the map. */
    public fun actionProfileFragmentToMapScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_mapScreen)

    /** The settings screen. */
    public fun actionProfileFragmentToSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_settingsScreen)

    /** The car in AR. */
    public fun actionProfileFragmentToAldeViaScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_AldeViaScreen)
  }

  /**
   * installationId has no default, so callers must pass it explicitly even though null is allowed;
   * dayOfWeek may be left out and then defaults to null.
   */
  public class ToScheduleScreen(
    public val installationId: String?,
    public val dayOfWeek: String? = null,
  ) : NavDirections {
    /**
     * The action id is fixed per class, so every instance triggers the same navigation action
     * whatever its arguments.
     */
    public override val actionId: Int = R.id.action_profileFragment_to_scheduleScreen

    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on each read of arguments, so changes a caller makes to a
        // returned Bundle never reach later reads.
        val result = Bundle()
        // putString accepts null, so a null installationId is stored as a null entry under the key
        // rather than being left out.
        result.putString("installationId", this.installationId)
        result.putString("dayOfWeek", this.dayOfWeek)
        return result
      }

    /**
     * Equality compares every constructor argument. The is check acts as an exact type test
     * because Kotlin nested classes are final by default.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToScheduleScreen) return false
      if (this.installationId != other.installationId) return false
      if (this.dayOfWeek != other.dayOfWeek) return false
      return true
    }

    /**
     * This uses the standard 31-multiplier combination over the same fields that equals uses, so
     * equal instances hash alike. With both strings null the result is 0.
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (installationId?.hashCode() ?: 0)
      result = 31 * result + (dayOfWeek?.hashCode() ?: 0)
      return result
    }

    /**
     * The printed label is ActionProfileFragmentToScheduleScreen, not the class name
     * ToScheduleScreen.
     */
    public override fun toString(): String {
      return "ActionProfileFragmentToScheduleScreen(installationId=" +
          "${installationId}" +
          ", dayOfWeek=${dayOfWeek}" +
          ")"
    }
  }

  /**
   * With no argument, showCoverage is false, so ToGarageScreen() and ToGarageScreen(false) are
   * equal.
   */
  public class ToGarageScreen(
    public val showCoverage: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profileFragment_to_garageScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showCoverage", this.showCoverage)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToGarageScreen) return false
      if (this.showCoverage != other.showCoverage) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = 0
      // A Boolean contributes 1 or 0: showCoverage true gives 31*0+1 = 1, and false gives 0.
      result = 31 * result + (if (showCoverage) 1 else 0)
      return result
    }

    public override fun toString(): String {
      return "ActionProfileFragmentToGarageScreen(showCoverage=" +
          "${showCoverage}" +
          ")"
    }
  }

  /**
   * Every parameter has a default, so ToStationScreen() is valid and sends lottieId 0, both flags
   * false and a null sessionId.
   */
  public class ToStationScreen(
    public val lottieId: Int = 0,
    public val showResult: Boolean = false,
    public val sessionId: String? = null,
    public val chargingInProgress: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profileFragment_to_stationScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Primitive values go in with typed puts, so a reader must use getInt and getBoolean with
        // these same key strings to get them back.
        result.putInt("lottieId", this.lottieId)
        result.putBoolean("showResult", this.showResult)
        result.putString("sessionId", this.sessionId)
        result.putBoolean("chargingInProgress", this.chargingInProgress)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToStationScreen) return false
      if (this.lottieId != other.lottieId) return false
      if (this.showResult != other.showResult) return false
      if (this.sessionId != other.sessionId) return false
      if (this.chargingInProgress != other.chargingInProgress) return false
      return true
    }

    /**
     * Example: lottieId 5, showResult true, sessionId null and chargingInProgress false give 5,
     * then 31*5+1 = 156, then 4836, then 149916. Int arithmetic wraps silently on overflow, which
     * only changes the hash value.
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + lottieId
      result = 31 * result + (if (showResult) 1 else 0)
      result = 31 * result + (sessionId?.hashCode() ?: 0)
      result = 31 * result + (if (chargingInProgress) 1 else 0)
      return result
    }

    public override fun toString(): String {
      return "ActionProfileFragmentToStationScreen(lottieId=" +
          "${lottieId}" +
          ", showResult=${showResult}" +
          ", sessionId=${sessionId}" +
          ", chargingInProgress=${chargingInProgress}" +
          ")"
    }
  }

  /**
   * timePeriod and index are required; only prefilterProductId is optional.
   */
  public class ToConsumptionScreen(
    public val timePeriod: TimePeriod,
    public val index: Int,
    public val prefilterProductId: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profileFragment_to_consumptionScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A runtime type test chooses how TimePeriod is stored. Parcelable wins if the type
        // implements both interfaces, and Serializable comes next; every Kotlin enum qualifies
        // there because java.lang.Enum implements Serializable. Otherwise every read of arguments
        // throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(TimePeriod::class.java)) {
          result.putParcelable("timePeriod", this.timePeriod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TimePeriod::class.java)) {
          result.putSerializable("timePeriod", this.timePeriod as Serializable)
        } else {
          throw UnsupportedOperationException("${TimePeriod::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        // The index and filter entries are added only after timePeriod is stored, so when that
        // step throws, no Bundle is returned at all.
        result.putInt("index", this.index)
        result.putString("prefilterProductId", this.prefilterProductId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToConsumptionScreen) return false
      if (this.timePeriod != other.timePeriod) return false
      if (this.index != other.index) return false
      if (this.prefilterProductId != other.prefilterProductId) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = 0
      // timePeriod is non-null, so its hashCode is called directly, without the null fallback the
      // optional string needs.
      result = 31 * result + timePeriod.hashCode()
      result = 31 * result + index
      result = 31 * result + (prefilterProductId?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String {
      return "ActionProfileFragmentToConsumptionScreen(timePeriod=" +
          "${timePeriod}" +
          ", index=${index}" +
          ", prefilterProductId=${prefilterProductId}" +
          ")"
    }
  }

  /**
   * This has the same arguments and Bundle layout as ToConsumptionScreen but a different action
   * id. An instance of one never equals an instance of the other because equals checks the exact
   * class.
   */
  public class ToConsumptionRedesignScreen(
    public val timePeriod: TimePeriod,
    public val index: Int,
    public val prefilterProductId: String? = null,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_profileFragment_to_consumptionRedesignScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This is the same runtime type test as in ToConsumptionScreen, so any change to the
        // interfaces TimePeriod implements affects both actions the same way.
        if (Parcelable::class.java.isAssignableFrom(TimePeriod::class.java)) {
          result.putParcelable("timePeriod", this.timePeriod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TimePeriod::class.java)) {
          result.putSerializable("timePeriod", this.timePeriod as Serializable)
        } else {
          throw UnsupportedOperationException("${TimePeriod::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("index", this.index)
        result.putString("prefilterProductId", this.prefilterProductId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToConsumptionRedesignScreen) return false
      if (this.timePeriod != other.timePeriod) return false
      if (this.index != other.index) return false
      if (this.prefilterProductId != other.prefilterProductId) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + timePeriod.hashCode()
      result = 31 * result + index
      result = 31 * result + (prefilterProductId?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String {
      return "ActionProfileFragmentToConsumptionRedesignScreen(timePeriod=" +
          "${timePeriod}" +
          ", index=${index}" +
          ", prefilterProductId=${prefilterProductId}" +
          ")"
    }
  }

  /**
   * Uses the same sessionId and chargingInProgress keys as ToStationScreen but leaves out lottieId
   * and showResult.
   */
  public class ToRoamingStationScreen(
    public val sessionId: String? = null,
    public val chargingInProgress: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profileFragment_to_roamingStationScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sessionId", this.sessionId)
        result.putBoolean("chargingInProgress", this.chargingInProgress)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToRoamingStationScreen) return false
      if (this.sessionId != other.sessionId) return false
      if (this.chargingInProgress != other.chargingInProgress) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (sessionId?.hashCode() ?: 0)
      result = 31 * result + (if (chargingInProgress) 1 else 0)
      return result
    }

    public override fun toString(): String {
      return "ActionProfileFragmentToRoamingStationScreen(sessionId=" +
          "${sessionId}" +
          ", chargingInProgress=${chargingInProgress}" +
          ")"
    }
  }

  /**
   * Both parameters are required and non-null, so hashCode needs no null fallback.
   */
  public class ToChargingDetails(
    public val chargePointId: String,
    public val connectorId: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profileFragment_to_chargingDetails

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("chargePointId", this.chargePointId)
        result.putInt("connectorId", this.connectorId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToChargingDetails) return false
      if (this.chargePointId != other.chargePointId) return false
      if (this.connectorId != other.connectorId) return false
      return true
    }

    /**
     * Example: chargePointId "A" (hash 65) and connectorId 2 give 31*(31*0+65)+2 = 2017.
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + chargePointId.hashCode()
      result = 31 * result + connectorId
      return result
    }

    public override fun toString(): String {
      return "ActionProfileFragmentToChargingDetails(chargePointId=" +
          "${chargePointId}" +
          ", connectorId=${connectorId}" +
          ")"
    }
  }

  /**
   * Fields, keys and hashing match ToChargingDetails. Only actionId and the class differ, so an
   * instance of one never equals an instance of the other.
   */
  public class ToIoChargingDetailsScreen(
    public val chargePointId: String,
    public val connectorId: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profileFragment_to_ioChargingDetailsScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("chargePointId", this.chargePointId)
        result.putInt("connectorId", this.connectorId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToIoChargingDetailsScreen) return false
      if (this.chargePointId != other.chargePointId) return false
      if (this.connectorId != other.connectorId) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + chargePointId.hashCode()
      result = 31 * result + connectorId
      return result
    }

    public override fun toString(): String {
      return "ActionProfileFragmentToIoChargingDetailsScreen(chargePointId=" +
          "${chargePointId}" +
          ", connectorId=${connectorId}" +
          ")"
    }
  }

  /**
   * NewsItem is passed whole, and equality and hashing defer to NewsItem's own equals and
   * hashCode.
   */
  public class ToNewsItemScreen(
    public val newsItem: NewsItem,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profileFragment_to_newsItemScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This is the same Parcelable-then-Serializable test as for TimePeriod. If NewsItem
        // implements neither interface, reading arguments throws and no Bundle is returned.
        if (Parcelable::class.java.isAssignableFrom(NewsItem::class.java)) {
          result.putParcelable("newsItem", this.newsItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NewsItem::class.java)) {
          result.putSerializable("newsItem", this.newsItem as Serializable)
        } else {
          throw UnsupportedOperationException("${NewsItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToNewsItemScreen) return false
      if (this.newsItem != other.newsItem) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + newsItem.hashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionProfileFragmentToNewsItemScreen(newsItem=" +
          "${newsItem}" +
          ")"
    }
  }

  /**
   * externalUrl is required and non-null. title may be left out, and it is then stored as a null
   * entry.
   */
  public class ToWebViewFragment(
    public val externalUrl: String,
    public val title: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profileFragment_to_webViewFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("externalUrl", this.externalUrl)
        result.putString("title", this.title)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToWebViewFragment) return false
      if (this.externalUrl != other.externalUrl) return false
      if (this.title != other.title) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = 0
      // Example: with title null the second step adds 0, so the hash is 31 times the hash of
      // externalUrl.
      result = 31 * result + externalUrl.hashCode()
      result = 31 * result + (title?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String {
      return "ActionProfileFragmentToWebViewFragment(externalUrl=" +
          "${externalUrl}" +
          ", title=${title}" +
          ")"
    }
  }
}
