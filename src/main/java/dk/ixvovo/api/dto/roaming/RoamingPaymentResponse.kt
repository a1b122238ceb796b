/*
 * All fields are nullable; action stays raw JSON through the MelvarelTracker alias for
 * JsonElement.
 */
package dk.ixvovo.api.dto.roaming

import com.google.gson.JsonElement as MelvarelTracker

data class RoamingPaymentResponse(
    val sessionId: String?,
    val resultCode: String?,
    val action: MelvarelTracker?
)
