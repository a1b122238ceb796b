package app.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.config.FirebaseAnalyticsWrapper
import com.melvarel.sdk.SMManager
import dk.ixvovo.bright.io.model.IOVersion
import javax.inject.Inject

class AnalyticsTracker @Inject constructor(
  val firebaseAnalytics: FirebaseAnalyticsWrapper,
  private val melvarelAnalytics: MelvarelSession
) {

  fun isReady(): Boolean{
    if(melvarelAnalytics.initialized) return false

    // A spoofed login never counts as ready, even with a refresh token; skipping auth always does.
    return melvarelAnalytics.appPreferences.hasSkippedAuth || (melvarelAnalytics.appPreferences.refreshToken != null && !melvarelAnalytics.appPreferences.loggedInViaSpoof)
  }

  fun logIoVersion(ioVersion: IOVersion) {
    val bundle = Bundle()
    // The exhaustive when makes any new IOVersion fail to compile until it gets a label here.
    bundle.putString("io_version", when (ioVersion) {
      IOVersion.V1 -> "V1_0"
      IOVersion.V2 -> "V2_0"
    })
    firebaseAnalytics.analytics.logEvent("overwrite_charging", bundle)
  }

  /** The charging button of an installation row opened the charging view. */
  fun logButtonChargingView() = logPaymentEvent("button_charging_view")

  /** Smart charging was switched on or off for an installation. */
  fun logFlexActivation(isFlexEnabled: Boolean) =
    logPaymentEvent(if (isFlexEnabled) "flex_activated" else "flex_deactivated")

  fun logChargingStart(
    deviceId: String?,
    connectorId: String?,
    subscriptionName: String?,
    isPriceFlatRate: Boolean
  ) {
    val bundle = Bundle()
    // Bundle accepts null strings, so missing ids are still sent, as null entries.
    bundle.putString("connector_id", connectorId)
    bundle.putString("chargepoint_id", deviceId)
    bundle.putString("subscription_name", subscriptionName)
    firebaseAnalytics.analytics.logEvent(when (isPriceFlatRate) {true -> "charging_started_with_flat_rate"
      else -> "charging_started_with_non_flat_rate"}, bundle)
  }

  /** Identifies the signed-in customer once, also to the marketing SDK; isReady is false from then on. */
  fun identifyPlus(context: Context) {
    // Only a signed-in customer (holding a refresh token) is identified, by the customer id.
    melvarelAnalytics.appPreferences.refreshToken ?: return
    firebaseAnalytics.analytics.setUserId(melvarelAnalytics.appPreferences.userCustomerId)
    // The marketing SDK starts and learns the user's e-mail.
    val application = context.applicationContext as Application
    val manager = SMManager.getInstance()
    manager.start(application)
    manager.login(application, melvarelAnalytics.appPreferences.userEmailAddress, MelvarelUserCallback())
    melvarelAnalytics.manager = manager
    melvarelAnalytics.initialized = true
  }

  fun trackLogInEvent(context: Context) {
    firebaseAnalytics.analytics.logEvent("login", null)
  }

  fun trackChargingStartedGooglePay(connectorId: String?, chargePointId: String?) =
    logPaymentEvent("charging_started_google_pay", "connector_id" to connectorId, "chargepoint_id" to chargePointId)

  fun trackChargingStartedCreditCard(connectorId: String?, chargePointId: String?) =
    logPaymentEvent("charging_started_credit_card", "connector_id" to connectorId, "chargepoint_id" to chargePointId)

  fun trackStoredPaymentCardAdded(storedPaymentMethodId: String?, cardBrand: String?) =
    logPaymentEvent("stored_payment_card_added", "stored_payment_method_id" to storedPaymentMethodId, "card_brand" to cardBrand)

  fun trackDeleteStoredPaymentCard(storedPaymentMethodId: String?, cardBrand: String?) =
    logPaymentEvent("stored_payment_card_deleted", "stored_payment_method_id" to storedPaymentMethodId, "card_brand" to cardBrand)

  /** The weekday picked on the smart-charging schedule screen. */
  fun trackDayOfWeekChosen(weekday: String) =
    firebaseAnalytics.analytics.logEvent("schedule_day_of_week_chosen", Bundle().apply { putString("day_of_week", weekday) })

  /** The hour the schedule slider was left at for a weekday (-1 when unreadable). */
  fun trackSliderActiveDay(hour: Int, weekday: String) =
    firebaseAnalytics.analytics.logEvent("schedule_slider_changed", Bundle().apply {
      putInt("hour", hour)
      putString("day_of_week", weekday)
    })

  private fun logPaymentEvent(name: String, vararg params: Pair<String, String?>) {
    val bundle = Bundle()
    params.forEach { (key, value) -> bundle.putString(key, value) }
    firebaseAnalytics.analytics.logEvent(name, bundle)
  }

  /** A charge point was chosen and the app starts connecting to it. */
  fun onStartChargingSession(vendor: String?, connectorId: String?, chargePointId: String?) =
    logPaymentEvent("charging_session_start", "vendor" to vendor, "connector_id" to connectorId, "chargepoint_id" to chargePointId)

  /** The charge point availability was checked again after waiting one minute. */
  fun onCheckChargepointAvailabilityAfterOneMinuteWait(poiId: String?, connectorId: String?, chargePointId: String?) =
    logPaymentEvent("chargepoint_availability_check_1_min", "poi_id" to poiId, "connector_id" to connectorId, "chargepoint_id" to chargePointId)

  /** The charge point availability was checked again after waiting thirty minutes. */
  fun onCheckChargepointAvailabilityAfterThirtyMinuteWait(poiId: String?, connectorId: String?, chargePointId: String?) =
    logPaymentEvent("chargepoint_availability_check_30_min", "poi_id" to poiId, "connector_id" to connectorId, "chargepoint_id" to chargePointId)

  /** A roaming charge was stopped by the user. */
  fun logChargeStopped(evse: String?) = logPaymentEvent("roaming_charge_stopped", "evse_id" to evse)

  /** A charge on the own network has ended, with what it cost and delivered. */
  fun logChargingDone(poiId: String?, chargePointId: String?, connectorId: String?, price: Double, kWh: Double) {
    val bundle = Bundle()
    bundle.putString("poi_id", poiId)
    bundle.putString("chargepoint_id", chargePointId)
    bundle.putString("connector_id", connectorId)
    bundle.putDouble("price", price)
    bundle.putDouble("kwh", kWh)
    firebaseAnalytics.analytics.logEvent("charging_done", bundle)
  }

  companion object
}
