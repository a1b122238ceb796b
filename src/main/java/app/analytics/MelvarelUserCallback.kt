/*
 * Logs the outcome of creating or updating the Melvarel user: errors with code and exception,
 * successes with the raw response. It changes no state.
 */
package app.analytics

import com.melvarel.sdk.SMCallback
import logging.AppLogger

class MelvarelUserCallback : SMCallback {
    private val operation = "createOrUpdateMelvarelUser"

    override fun onError(errorCode: Int, exception: Exception?) {
        AppLogger.error("$operation onError: $errorCode, $exception")
    }

    override fun onSuccess(response: String?) {
        AppLogger.info("$operation onSuccess: $response")
    }
}
