/*
 * App profile update: the profile id, serialized as id, four plug-type flags, and optional push
 * token and car fields that default to null.
 */
package dk.ixvovo.api.dto.auth

import com.google.gson.annotations.SerializedName

data class AppProfileUpdate(

    @SerializedName("id")
    val appProfileId: String,

    val chAdeMO: Boolean,

    val ccs: Boolean,

    val type2Slow: Boolean,

    val type2Fast: Boolean,

    val appPushToken: String? = null,

    val carModel: String? = null,

    val carMake: String? = null,

    val carTypeId: String? = null
)
