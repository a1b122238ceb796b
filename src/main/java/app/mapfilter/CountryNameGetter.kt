/*
 * Returns a RoamingCountry's countryName wherever a (RoamingCountry) -> String function is
 * expected.
 */
package app.mapfilter

import dk.ixvovo.bright.map_filter.model.RoamingCountry

object CountryNameGetter : (RoamingCountry) -> String {
    override fun invoke(it: RoamingCountry) = it.countryName
}
