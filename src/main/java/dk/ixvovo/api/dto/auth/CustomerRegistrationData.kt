package dk.ixvovo.api.dto.auth

import com.google.gson.annotations.SerializedName as c_2

/**
 * customerStatus is annotated "verificationResponse"; all three fields are non-null.
 */
data class CustomerRegistrationData(
    @c_2("verificationResponse")
    val customerStatus: CustomerStatus,
    @c_2("userSecret")
    val userSecret: String,
    @c_2("email")
    val email: String
)
