/*
 * Carries the four required fields for registering a customer.
 */
package dk.ixvovo.api.dto.auth

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Gson reads and writes secretCode under the JSON key "token"; the other keys match the property
 * names.
 */
data class RegisterCustomer(
    @field:JsonKey("email")val email: String,
    @field:JsonKey("token")val secretCode: String,
    @field:JsonKey("firstName")val firstName: String,
    @field:JsonKey("lastName")val lastName: String
)
