/*
 * Holds a customer profile read from JSON by Gson, which maps the keys firstname, lastname and id
 * onto the camel-case properties.
 */
package dk.ixvovo.api.dto.auth

import com.google.gson.annotations.SerializedName

/**
 * Only appProfileId and the four Boolean flags are non-nullable; every other field may be null.
 */
data class CustomerProfile(
    @SerializedName("firstname")
    val firstName: String?,
    @SerializedName("lastname")
    val lastName: String?,
    val email: String?,
    @SerializedName("id")
    val appProfileId: String,
    val chAdeMO: Boolean,
    val ccs: Boolean,
    val type2Slow: Boolean,
    val type2Fast: Boolean,
    val customerId: String?,
    val appPushToken: String?,
    val carModel: String?,
    val carMake: String?,
    val carTypeId: String?
)
