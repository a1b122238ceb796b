package dk.ixvovo.api.dto.charging

import json.WireName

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
