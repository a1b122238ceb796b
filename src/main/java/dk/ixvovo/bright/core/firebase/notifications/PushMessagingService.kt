package dk.ixvovo.bright.core.firebase.notifications

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.melvarel.sdk.SMManager

/**
 * The cloud-messaging service: a new push token is handed to UpdateNotificationTokenWorker, which
 * stores it with the customer's app profile on the backend. A marketing message goes to the marketing SDK.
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

    override fun onMessageReceived(message: RemoteMessage) {
        if (!SMManager.getInstance().handleMessage(applicationContext, message.data)) super.onMessageReceived(message)
    }
}
