/*
 * Collects a Boolean flow. For each true value it logs the event and runs DataReceivedCoroutine
 * for the view model on the main dispatcher. False values are ignored.
 */
package app.di

import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class DataReceivedCollector(private val viewModel: MainViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            AppLogger.info("!!! Received Data")
            withContext(Dispatchers.Main.immediate) {
                DataReceivedCoroutine(viewModel)()
            }
        }
    }
}
