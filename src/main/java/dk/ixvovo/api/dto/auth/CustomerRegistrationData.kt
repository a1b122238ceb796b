/*
 * Combines a customer's verification status with a user secret and email, as read by Gson.
 */
package dk.ixvovo.api.dto.auth

import com.google.gson.annotations.SerializedName

/**
 * The JSON key verificationResponse fills customerStatus.
 */
data class CustomerRegistrationData(
    @SerializedName("verificationResponse")
    val customerStatus: CustomerStatus,
    @SerializedName("userSecret")
    val userSecret: String,
    @SerializedName("email")
    val email: String
)
