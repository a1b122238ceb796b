/*
 * Adapts the view model's createPoiDisplayInfo into a (Location) -> PoiDisplayInfo? function value
 * for mapNotNull.
 */
package app.map.ui

import dk.ixvovo.bright.map.model.Location

internal class DbLocationMapper(
    private val viewModel: MapViewModel2,
) : (Location) -> PoiDisplayInfo? {
    override fun invoke(dbLocationInfo: Location): PoiDisplayInfo? = viewModel.createPoiDisplayInfo(dbLocationInfo)
}
