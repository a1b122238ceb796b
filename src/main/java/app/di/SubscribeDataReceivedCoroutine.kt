package app.di

internal suspend fun MainViewModel.subscribeDataReceivedCoroutine() {
    val state = processor.value

    // Suspends until the flow completes, handling each emitted value in order.
    state.loadingStateAlias
        .collect(DataReceivedCollector(this))
}
