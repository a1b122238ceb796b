/*
 * Roaming country entry with its operator list, a RoamingItem compared by value as a data class.
 */
package dk.ixvovo.bright.map_filter.model

/** Roaming country with its operators */
data class RoamingCountry(
        val countryCode: String,
        val countryName: String,
        val operators: List<RoamingOperator>
) : RoamingItem() {

    /**
     * Recomputed on each read as an exact, case-sensitive match against DEFAULT_COUNTRY_CODE.
     */
    val isDefaultCountry: Boolean
        get() = countryCode == DEFAULT_COUNTRY_CODE
}
