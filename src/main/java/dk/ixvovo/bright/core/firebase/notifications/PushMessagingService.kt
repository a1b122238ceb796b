package dk.ixvovo.bright.core.firebase.notifications

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.messaging.FirebaseMessagingService

/**
 * The cloud-messaging service: a new push token is handed to UpdateNotificationTokenWorker, which
 * stores it with the customer's app profile on the backend.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        WorkManager.getInstance(applicationContext).enqueue(
            OneTimeWorkRequestBuilder<UpdateNotificationTokenWorker>()
                .setInputData(workDataOf("token" to token))
                .build()
        )
    }
}
