/*
 * Waits 600 ms after a page change, then sets the station's baseOffset to 1.
 */
package app.station

import kotlinx.coroutines.delay

suspend fun pageChangedDelayCoroutine(
    stationViewModel: StationViewModel
){
    delay(600L)
    stationViewModel.baseOffset.set(1f)
}
