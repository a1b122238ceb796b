package app.analytics

import android.os.Bundle
import app.config.FirebaseAnalyticsWrapper
import dk.ixvovo.bright.io.model.IOVersion
import javax.inject.Inject

class AnalyticsTracker @Inject constructor(
  private val firebaseAnalytics: FirebaseAnalyticsWrapper,
  private val melvarelAnalytics: MelvarelSession
) {

  fun isReady(): Boolean{
    if(melvarelAnalytics.initialized) return false

    // A spoofed login never counts as ready, even with a refresh token; skipping auth always does.
    return melvarelAnalytics.appPreferences.hasSkippedAuth2 || (melvarelAnalytics.appPreferences.refreshToken != null && !melvarelAnalytics.appPreferences.loggedInViaSpoof)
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

  companion object
}
