package app.norrinia

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import dk.ixvovo.bright.core.firebase.notifications.NorriNiaService

/**
 * Only a() acts on a loaded image; b() and c() ignore their drawable.
 */
internal class NotificationIconTarget (private val service: NorriNiaService, private val notificationId: Int) : d7.a_2 {
    override fun b(drawable: Drawable?) {}

    // Sets the loaded image as the large icon and re-posts the notification
    override fun a(drawable: Drawable?) {
        // A null or non-bitmap drawable gives a null icon, which is still set on the builder.
        val icon = (drawable as? BitmapDrawable)?.bitmap
        val builder = service.notifications.get(notificationId)
        // If no builder is stored for this id, the image is dropped and nothing is posted.
        if (builder != null) {
            builder.f(icon)
            val notification = builder.a()
            if (notification != null) {
                service.notifications.put(notificationId, builder)
                service.notificationManager().notify(notificationId, notification)
            }
        }
    }

    override fun c(drawable: Drawable?) {}
}
