/*
 * Background WorkManager job that reads a push-notification token from its input data and passes
 * it to an injected repository on the IO dispatcher. It reports success once that call returns.
 */
package dk.ixvovo.bright.core.firebase.notifications

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.norrinia.UpdateTokenRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateNotificationTokenWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(
    context,
    workerParameters
), KoinComponent {
    private val tokenService: UpdateTokenRepository by inject()

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // A missing "token" key leaves this null, so nothing is saved, yet the work still
            // reports success.
            val token = inputData.getString("token")
            AppLogger.log("Updating FCM token: $token")
            token?.let { tokenService.saveProfile(it) }
            Result.success()
        }
    }
}
