package app.station

import app.charging.station.SessionState
import app.charging.station.notifyStationCancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * A continuation for stopping the charging session.
 *
 * @param viewModel The station view model.
 */
class StopChargingContinuation(private val viewModel: StationViewModel) {
    /**
     * Stops the charging session.
     */
    suspend operator fun invoke() {
        viewModel.viewModel.let { repository ->
            AppLogger.log("handleStationCancel")
            // The notifier is launched on the app scope and not awaited, so STOP_REQUESTED is set
            // before the cancel notification has run.
            repository.appScope.launch(Dispatchers.IO) {
                repository.notifyStationCancel()
            }
            repository.state.value = SessionState.STOP_REQUESTED
        }
    }
}
