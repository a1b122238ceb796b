/*
 * Generic JSON envelope that Gson reads: a payload of type T plus a status flag, status message
 * and timestamp.
 */
package dk.ixvovo.api.dto.auth

import com.google.gson.annotations.SerializedName

import java.util.Date

data class ApiData<T>(
    @SerializedName("data")
    val data: T,

    @SerializedName("status")
    val status: Boolean,

    @SerializedName("statusMessage")
    val statusMessage: String,

    @SerializedName("timestamp")
    val timeStamp: Date
)
