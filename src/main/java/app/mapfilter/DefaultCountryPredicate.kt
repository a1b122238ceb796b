/*
 * Tells whether a RoamingCountry is the default country, as a (RoamingCountry) -> Boolean
 * function.
 */
package app.mapfilter

import dk.ixvovo.bright.map_filter.model.RoamingCountry

object DefaultCountryPredicate : (RoamingCountry) -> Boolean {
    override fun invoke(it: RoamingCountry) = it.isDefaultCountry
}
