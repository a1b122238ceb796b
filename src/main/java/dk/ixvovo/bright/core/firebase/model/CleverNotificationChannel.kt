/*
 * Describes a notification channel whose title and description are Int values; sound and vibration
 * default to off.
 */
package dk.ixvovo.bright.core.firebase.model

data class CleverNotificationChannel(
    val id: Int,
    val title: Int,
    val description: Int,
    val importance: Int,
    val enableSoundAndVibration: Boolean = false
)
