package app.roaming

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts a background coroutine and returns at once. It registers the session keyed by the EVSE
 * id, retrying up to 15 times, then logs a roaming_charge_started event whose evse_id is null if
 * registration never succeeded.
 */
fun RoamingSessionManager.createOneTimePaymentSession(evseId: String, roamingOperator: String) {
    CoroutineScope(Dispatchers.IO).launch {
        // Register the session, retrying up to 15 times
        addSession(evseId, 15)
        val tracker = analytics.firebaseAnalytics
        val bundle = Bundle().apply {
            putString("evse_id", getSession(evseId)?.evseId)
            putString("roaming_operator", roamingOperator)
        }
        tracker.analytics.logEvent("roaming_charge_started", bundle)
    }
}
