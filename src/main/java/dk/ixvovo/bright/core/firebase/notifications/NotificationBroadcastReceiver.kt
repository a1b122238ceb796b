package dk.ixvovo.bright.core.firebase.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.AppLogger

/**
 * Receives the hide action of an ongoing-charge notification and hands it to [NorriNiaService],
 * which removes that notification (and stops itself when it was the last one).
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "hide_action") return
        val notificationId = intent.getIntExtra("notification_id", 0)
        AppLogger.d("Hide notification $notificationId")
        val serviceIntent = Intent(context, NorriNiaService::class.java).apply {
            action = "hide_action"
            putExtra("notification_id", notificationId)
        }
        try {
            context.startService(serviceIntent)
        } catch (e: IllegalStateException) {
            // The service may not be started from the background; just drop the notification.
            AppLogger.error("Could not hide notification", e)
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).cancel(notificationId)
        }
    }
}
