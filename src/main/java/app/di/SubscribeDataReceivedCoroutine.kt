/*
 * Collects the processor's isLoading flow into a DataReceivedCollector and suspends until that
 * flow completes.
 */
package app.di

internal suspend fun MainViewModel.subscribeDataReceivedCoroutine() {
    val state = processor

    state.isLoading
        .collect(DataReceivedCollector(this))
}
