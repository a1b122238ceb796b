package app.map.ui

import dk.ixvovo.app.R
import dk.ixvovo.bright.map.model.AvailabilityState
import dk.ixvovo.bright.map.model.EvseAvailability
import dk.ixvovo.bright.map.model.Location
import dk.ixvovo.bright.roaming.model.getRoamingPriceString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Manages updating the roaming availability of a selected POI [Location].
 *
 * The main steps are:
 * 1. **Availability Map** - Get an [EvseAvailability] map from the current model.
 * 2. **Price Map** - Then get the prices for all relevant EVSEs concurrently. Prices missing from the cache are loaded on the **IO** dispatcher.
 * 3. **PlugGroup Map** - Then group the plugs, first without and then with prices and availability.
 * 4. **UI changes** - Then update the observable UI fields.
 */
internal class SelectedRoamingAvailabilityUpdate(
    private val viewModel: MapViewModel2,
    private val location: Location,
) {

    /**
     *  @param scope Scope in which the roaming prices are fetched concurrently.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // (1) Reset the UI state
        viewModel.selectedPlugGroups.set(emptyList())
        viewModel.faultyPlugsLabel.set("")
        viewModel.showFaultyPlugs.set(false)
        // Cleared first so the groups and labels of a previously selected location are not shown
        // while this one loads.
        viewModel.getPoiState().roamingPlugGroups = emptyMap()

        // Availability per EVSE; a null value means no availability is known.
        val availabilityMap = viewModel.getPoiState().buildAvailabilityMap(location)
        val evseIds = location.evses.keys
        // Also true for an empty map, since all() holds on no elements. It implies
        // allStatusesUnknown, so it must be tested first.
        val allUnavailable = availabilityMap.values.all { it == null }
        val allStatusesUnknown = availabilityMap.values.all { it == null || it.availabilityState == AvailabilityState.Unknown }

        if (allUnavailable) {
            // Nothing to display
            viewModel.pendingVisible.set(false)
        } else if (allStatusesUnknown) {
            viewModel.resetAvailability()
            viewModel.pendingVisible.set(true)
        }

        // (2) Fetch roaming prices concurrently
        // Value is Map<EvseId, RoamingPrice>
        val pricesDeferred = scope.async { RoamingPriceMapAsync(viewModel, evseIds)() }

        // Show the plugs right away, without prices or availability.
        val immediateGroups = viewModel.groupPlugs(location, null, null)
        // Shown before the await so plugs appear while prices are still loading.
        viewModel.getPoiState().roamingPlugGroups = immediateGroups

        // Suspends until prices arrive. A failed load rethrows here and skips every later update.
        val roamingPrices = pricesDeferred.await()
        // (3) Group again, now including prices and availability
        val plugGroups = viewModel.groupPlugs(location, roamingPrices, availabilityMap)
        viewModel.getPoiState().roamingPlugGroups = plugGroups
        viewModel.showPlugPrices(location) { evse, _ -> getRoamingPriceString(roamingPrices[evse.evseId], viewModel.getAppContext()) }

        if (!allUnavailable && !allStatusesUnknown) {
            // A null availability counts as not available.
            val avalC = plugGroups.map { group -> group.value.any { it.available == true } }.count { it }
            viewModel.availableCount.set(avalC.toString())
            viewModel.pendingVisible.set(true)
            viewModel.plugsLoading.set(false) //Stop progress bar
        }

        //Update message on power range
        val minKw = plugGroups.keys.minOfOrNull { it.kW } ?: 0
        val maxKw = plugGroups.keys.maxOfOrNull { it.kW } ?: 0
        if (minKw != maxKw) {
            val rawString = viewModel.getAppContext().getString(R.string.roaming_kw_range)
            viewModel.roamingMessage.set(String.format(rawString, minKw, maxKw))
        } else {
            viewModel.roamingMessage.set(viewModel.getAppContext().getString(R.string.roaming_kw_range_single, maxKw))
        }

        // EVSEs with null availability are never counted as faulty.
        val faultyCount = availabilityMap.count { it.value?.isOutOfService == true }

        // Compared with the location's EVSE count: 3 of 3 faulty shows the out-of-order label.
        // Zero EVSEs also lands here.
        if (faultyCount >= evseIds.size) {
            viewModel.faultyPlugsLabel.set(viewModel.getAppContext().getString(R.string.map_overlay_out_of_order_plugs_label))
        } else {
            viewModel.faultyPlugsLabel.set(viewModel.getAppContext().getString(R.string.map_overlay_faulty_plugs_label, faultyCount))
        }
        viewModel.showFaultyPlugs.set(faultyCount > 0)
    }
}
