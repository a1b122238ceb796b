/*
 * Builds exactly four POI display entries from locations and publishes them to the view model's
 * roamingPlugGroups.
 */
package app.map.ui

import dk.ixvovo.bright.map.model.Location

internal class SemiPublicPoiDisplayUpdate(
    private val locations: List<Location>,
    private val viewModel: MapViewModel2,
) {
    internal fun update() {
        // The sequence is lazy, so mapping stops after four distinct non-null entries; two matches
        // would get two placeholders.
        val list: MutableList<PoiDisplayInfo> = locations.asSequence()
            .mapNotNull(DbLocationMapper(viewModel))
            .distinct()
            .take(4)
            .toMutableList()
        // Pad with empty placeholders up to four entries
        while (list.size < 4) list += PoiDisplayInfo(-1, false)
        viewModel.roamingPlugGroups.set(list)
    }
}
