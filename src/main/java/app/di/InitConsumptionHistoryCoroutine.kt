package app.di

import app.consumption.ParseConsumptionDataCoroutine

/**
 * The launch-block form of the consumption-history set-up, as callers pass it to launch:
 * InitConsumptionHistoryCoroutine(viewModel, null). The trailing continuation argument is unused.
 * Every session list the manager receives is parsed into the grouped history and the database, for
 * as long as the launching scope lives.
 */
class InitConsumptionHistoryCoroutine(
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val manager = viewModel.prefsStore
        manager.sessionsFlow.collect {
            with(ParseConsumptionDataCoroutine(manager)) { scope.invoke() }
        }
    }
}
