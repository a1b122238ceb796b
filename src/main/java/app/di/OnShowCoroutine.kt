/*
 * Waits for a delay chosen from the charge state, then sets loading and posts ready. After that it
 * stops and clears the destination trace unless the trace's destination attribute is "map".
 */
package app.di

import app.camera.ChargeStateMapper
import kotlinx.coroutines.delay

internal suspend fun MainViewModel.onShowCoroutine() {
    // A charge state of 0 means no state is set
    val delayMillis = if (chargeState != 0) {
        // For example, ordinal 2 waits 700 ms, while any ordinal outside 1 to 3 falls back to 500
        // ms.
        when (ChargeStateMapper.toOrdinal(chargeState)) {
            1 -> 200L
            2 -> 700L
            3 -> 1000L
            else -> 500L
        }
    } else {
        500L
    }

    delay(delayMillis)

    isLoading.set(true)
    readyLiveData.postValue(true)

    val trace = destinationTrace
    if (trace?.getAttribute("destination") != "map") {
        destinationTrace?.stop()
        destinationTrace = null
    }
}
