/*
 * Lists the version values; with Gson, UNKNOWN is read and written as "Unknown".
 */
package dk.ixvovo.api.dto.flex

import com.google.gson.annotations.SerializedName

enum class IOVersion {
    V1_0,
    V2_0,
    @SerializedName("Unknown")
    UNKNOWN,
}
