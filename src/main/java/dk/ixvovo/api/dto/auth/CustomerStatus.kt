/*
 * Carries a customer's first and last name along with a verification result.
 */
package dk.ixvovo.api.dto.auth

import com.google.gson.annotations.SerializedName

/**
 * result is typed Any, so its runtime shape follows the JSON.
 */
data class CustomerStatus(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("result")
    val result: Any
)
