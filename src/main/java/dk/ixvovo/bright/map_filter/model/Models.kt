/*
 * Country-code constants; DEFAULT_COUNTRY_CODE is what RoamingCountry.isDefaultCountry matches
 * against.
 */
package dk.ixvovo.bright.map_filter.model

const val DK_COUNTRY_CODE = "DK"
const val DEFAULT_COUNTRY_CODE = "XXX"
