/*
 * Waits delayMillis, then updates the graph's axis at axisIndex using the current cost unit, which
 * must not be null.
 */
package app.power

class UpdateMaxAxisCoroutine(private val delayMillis: Long, private val viewModel: PowerConsumptionViewModel, private val axisIndex: Int) {
    suspend fun run() {
        kotlinx.coroutines.delay(delayMillis)
        viewModel.graphState.updateMaxAxis(axisIndex, viewModel.costUnitLive.value!!)
    }
}
