package app.norrinia

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import dk.ixvovo.bright.core.firebase.notifications.NorriNiaService

/**
 * Only onSuccess acts on a loaded image; onStart and onError ignore their drawable.
 */
internal class NotificationIconTarget (private val context: NorriNiaService, private val notificationId: Int) : coil.target.Target {
    override fun onStart(placeholder: Drawable?) {}

    // Sets the loaded image as the large icon and re-posts the notification
    override fun onSuccess(result: Drawable) {
        val drawable: Drawable? = result
        // A null or non-bitmap drawable gives a null icon, which is still set on the builder.
        val icon = (drawable as? BitmapDrawable)?.bitmap
        val builder = context.notificationBuilders.get(notificationId)
        // If no builder is stored for this id, the image is dropped and nothing is posted.
        if (builder != null) {
            builder.setLargeIcon(icon)
            val notification = builder.build()
            if (notification != null) {
                context.notificationBuilders.put(notificationId, builder)
                context.notificationManager.notify(notificationId, notification)
            }
        }
    }

    override fun onError(error: Drawable?) {}
}
