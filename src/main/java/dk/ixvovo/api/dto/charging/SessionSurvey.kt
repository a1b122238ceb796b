/*
 * Holds a rating and chosen feedback options for one charging transaction, and Gson reads the JSON
 * key crmId into the String customerId.
 */
package dk.ixvovo.api.dto.charging

import com.google.gson.annotations.SerializedName

data class SessionSurvey(
        val chargePointId: String,
        val hardwareType: String,
        val transactionId: String,
        @SerializedName("crmId") val customerId: String,
        val rating: Int,
        val feedbackOptions: List<FeedbackOption>
)
