/*
 * Sets the session state to CANCELLED on the calling thread, then notifies the station abort from
 * a coroutine on the IO dispatcher.
 */
package app.station

import app.charging.station.SessionState
import app.charging.station.notifyStationAbort
import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun cancelChargingFlow(viewModel: StationViewModel) {
    val vm = viewModel.viewModel
    AppLogger.debug("handleStationAbort")
    vm.state.value = SessionState.CANCELLED

    vm.appScope.launch(Dispatchers.IO) { vm.notifyStationAbort() }
}
