/*
 * Lists the ways a charge was authorised; Gson maps each constant to its capitalised wire name.
 */
package dk.ixvovo.api.dto.charging

import com.google.gson.annotations.SerializedName as WireName

enum class ClaimsAuthentication {
    @WireName("Token")
    TOKEN,

    @WireName("Payment")
    PAYMENT,

    @WireName("Kiosk")
    KIOSK,

    @WireName("Private")
    PRIVATE,

    @WireName("Internal")
    INTERNAL,

    @WireName("Unknown")
    UNKNOWN,
}
