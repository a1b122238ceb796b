package dk.ixvovo.api.dto.smart_charging

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each constant carries a c_2 string in capitalised form, which differs from its upper-case name.
 */
enum class SmartChargingAcceptState {
    @c_2("Accepted")
    ACCEPTED,

    @c_2("Rejected")
    REJECTED,
}
