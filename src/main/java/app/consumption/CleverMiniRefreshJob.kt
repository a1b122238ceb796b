package app.consumption

import dk.ixvovo.bright.consumption.model.CleverMiniData
import kotlinx.coroutines.delay

/**
 * Notifies the session and details listeners after a one second delay.
 */
class CleverMiniRefreshJob(
    private val viewModel: ConsumptionViewModel,
    private val data: CleverMiniData,
) {
    suspend fun refresh() {
        // If the coroutine is cancelled during the delay, neither listener is called. A null
        // listener is skipped.
        delay(1000)
        viewModel.sessionListener?.onDataChanged()
        viewModel.detailsListener?.onDataChanged()
    }
}
