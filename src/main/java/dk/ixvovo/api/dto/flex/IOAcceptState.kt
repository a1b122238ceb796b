/*
 * Two accept outcomes, which Gson reads and writes as "Accepted" or "Rejected".
 */
package dk.ixvovo.api.dto.flex

import com.google.gson.annotations.SerializedName

enum class IOAcceptState {
    @SerializedName("Accepted")
    ACCEPTED,

    @SerializedName("Rejected")
    REJECTED
}
