package dk.ixvovo.api.dto.auth

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only appProfileId and the four connector flags are non-null; every other field may be null.
 */
data class CustomerProfile(
    @c_2("firstname")
    val firstName: String?,
    @c_2("lastname")
    val lastName: String?,
    val email: String?,
    @c_2("id")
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
