/*
 * Calls check on an AvailabilityCheck for the given id and page on the IO dispatcher, suspending
 * until it returns.
 */
package app.station

import app.charging.station.AvailabilityCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun onPageChangedCoroutine(
    stationViewModel: StationViewModel,
    id: String,
    pageId: String
){
    withContext(Dispatchers.IO) {
        with(AvailabilityCheck(stationViewModel.viewModel, id, 0, pageId)) { check() }
    }
}
