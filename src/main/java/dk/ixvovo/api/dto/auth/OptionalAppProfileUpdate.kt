/*
 * Every field is nullable and defaults to null, so a caller can build one with only the fields it
 * sets.
 */
package dk.ixvovo.api.dto.auth

data class OptionalAppProfileUpdate(
    val chAdeMO: Boolean? = null,
    val ccs: Boolean? = null,
    val type2Slow: Boolean? = null,
    val type2Fast: Boolean? = null,
    val appPushToken: String? = null,
    val carModel: String? = null,
    val carMake: String? = null,
    val carTypeId: String? = null
)
