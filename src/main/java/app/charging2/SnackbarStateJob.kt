/*
 * Maps each state from the charging status service onto the view model's observable label, icon,
 * colour, visibility and loading fields. Charging states attach forever-observers for sessions,
 * roaming and schedules, while idle calls removeObservers and hides the snackbar. The collect call
 * suspends for as long as the flow keeps emitting.
 */
package app.charging2

import androidx.lifecycle.asLiveData
import dk.ixvovo.app.R

class SnackbarStateJob(private val viewModel: ChargingViewModel) {
    suspend fun collectSnackbarStates() {
        // chargingState is set before the branch, so even IDLE is recorded.
        viewModel.chargingStatusService.state.collect { state ->

            viewModel.chargingState.set(state)
            when (state) {
                SnackbarState.IDLE -> {
                    // IDLE hides the snackbar and returns early, so label, icon and colour keep
                    // the values of the previous state.
                    viewModel.removeObservers()
                    viewModel.isVisible.set(false)
                    // Nothing else is updated while idle
                    return@collect
                }

                // Each CHARGING or STARTING_CHARGE emission registers the three observers again.
                SnackbarState.CHARGING, SnackbarState.STARTING_CHARGE -> {
                    viewModel.sessionManager.sessionInfos
                        .observeForever(viewModel.sessionObserver)
                    viewModel.roamingLiveData.observeForever(viewModel.roamingObserver)
                    viewModel.installationService.scheduleDataLiveData
                        .observeForever(viewModel.installationObserver)
                }

                SnackbarState.CONNECTION_ERROR -> {
                    viewModel.updateSnackbarText()
                }
                else -> {}
            }

            // ERROR and SUCCESS take their label from messageResId; a null there is stored as 0.
            val mapLabel = when (state) {
                SnackbarState.CHARGING -> R.string.charging_snackbar_main_label_charging
                SnackbarState.STARTING_CHARGE -> R.string.snackbar_starting_charge
                SnackbarState.CONNECTION_ERROR -> R.string.charging_snackbar_main_label_connection_lost
                else -> { viewModel.chargingStatusService.messageResId.get() }
            }
            viewModel.chargingLabel.set(mapLabel ?: 0)
            // Only CHARGING shows the snackbar; error, success and starting states set isVisible
            // to false.
            viewModel.isVisible.set(state == SnackbarState.CHARGING)
            viewModel.isLoading.set(state == SnackbarState.STARTING_CHARGE)
            // CHARGING stores 0 instead of a drawable id, and SUCCESS falls through to the
            // checkmark.
            viewModel.chargingLevel.set(when (state) {
                SnackbarState.ERROR -> R.drawable.ic_alert_icon
                SnackbarState.CHARGING -> 0
                SnackbarState.STARTING_CHARGE -> R.drawable.ic_loader
                SnackbarState.CONNECTION_ERROR -> R.drawable.ic_alert_icon
                else -> R.drawable.ic_checkmark_station
            })
            // Green for SUCCESS, CHARGING and STARTING_CHARGE; ERROR and CONNECTION_ERROR get red.
            viewModel.chargingColor.set(
                if (state == SnackbarState.SUCCESS || state == SnackbarState.CHARGING ||
                    state == SnackbarState.STARTING_CHARGE) R.color.colorGreen
                else R.color.colorRed
            )
        }
    }
}
