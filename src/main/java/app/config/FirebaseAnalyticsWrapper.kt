package app.config

import android.os.Bundle
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds the Firebase Analytics instance for the application context.
 */
class FirebaseAnalyticsWrapper(applicationContext: Context) {

    // Single shared Firebase Analytics instance
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)

    fun logEvent(name: String, params: Bundle?) = analytics.logEvent(name, params)

    /** The user confirmed stopping a roaming charge the car did not take. */
    fun logRoamingNotChargingConfirmed(evseId: String?, operator: String?) =
        logEvent("roaming_not_charging_confirmed", roamingBundle(evseId, operator))

    fun logRoamingChargeStartedWithGooglePay(evseId: String?, operator: String?) =
        logEvent("roaming_charge_started_google_pay", roamingBundle(evseId, operator))

    fun logRoamingChargeStartedWithCreditCard(evseId: String?, operator: String?) =
        logEvent("roaming_charge_started_credit_card", roamingBundle(evseId, operator))

    private fun roamingBundle(evseId: String?, operator: String?) = Bundle().apply {
        putString("evse_id", evseId)
        putString("roaming_operator", operator)
    }
}
