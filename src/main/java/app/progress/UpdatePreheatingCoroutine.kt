/*
 * Runs a preheating update task for a charging session on the IO dispatcher. The state's loading
 * flag is raised for the duration of the task. Success calls onConfirm, Empty shows the connection
 * error and any other outcome shows a generic error.
 */
package app.progress

import api.ApiOutcome
import app.charging.PreheatingUpdateTask
import dk.ixvovo.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updatePreheating(
    viewModel: ProgressState,
    chargingSessionId: String,
    point: Int,
    late: Boolean
) {
    viewModel.loadingFlow.value = true
    // Keep this off the main thread
    val outcome = withContext(Dispatchers.IO) {
        PreheatingUpdateTask(
            viewModel.repositoryLazy.value,
            chargingSessionId,
            point,
            late
        )()
    }
    when (outcome) {
        is ApiOutcome.Success -> {
            viewModel.listener?.onConfirm()
        }
        is ApiOutcome.Empty -> {
            viewModel.listener?.showError(R.string.error_check_internet_connection)
        }
        else -> {
            viewModel.listener?.showError(R.string.error_something_wrong)
        }
    }
    // Cleared only after the listener has handled the outcome.
    viewModel.loadingFlow.value = false
}
