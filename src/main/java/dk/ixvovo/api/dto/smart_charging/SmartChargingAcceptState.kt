package dk.ixvovo.api.dto.smart_charging

import com.google.gson.annotations.SerializedName

/**
 * Each constant carries a SerializedName string in capitalised form, which differs from its upper-case name.
 */
enum class SmartChargingAcceptState {
    @SerializedName("Accepted")
    ACCEPTED,

    @SerializedName("Rejected")
    REJECTED,
}
