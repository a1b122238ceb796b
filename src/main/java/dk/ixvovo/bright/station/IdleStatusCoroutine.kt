/*
 * Waits 50 ms, sets the fragment's screen state to IDLE, then passes its activation target to
 * activateOnce.
 */
package dk.ixvovo.bright.station

import app.binding.BindingAdapters
import app.charging.station.SessionState
import kotlinx.coroutines.delay

suspend fun idleCoroutines(fragment: StationFragment){

    delay(50L)
    fragment.viewModel.setScreenState(SessionState.IDLE)
    fragment.activateOnce(BindingAdapters.activationTarget(fragment))

}
