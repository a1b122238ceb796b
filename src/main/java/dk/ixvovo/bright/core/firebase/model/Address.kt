package dk.ixvovo.bright.core.firebase.model

data class Address(
    val address: String = "",
    val city: String = "",
    val postalCode: String = "",
    val countryCode: String = ""
) {
    // A postal code of "UNKNOWN" (any case) is shown as empty
    private val postalCodeOrEmpty
        get() = postalCode.takeIf { postalCode.uppercase() != "UNKNOWN" }.orEmpty()

    val fullAddress get() = address + "\n" + postalCodeAndCity

    /**
     * A space is added only when a postal code remains, e.g. "2100" and "City" give "2100 City",
     * but "UNKNOWN" gives just "City".
     */
    val postalCodeAndCity
        get() = postalCodeOrEmpty +
                (" ".takeIf { postalCodeOrEmpty.isNotEmpty() } ?: "") +
                city
}
