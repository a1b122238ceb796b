/*
 * Notification text, link, show flag and the screens to show it on.
 */
package dk.ixvovo.api.dto.surcharge

data class TermData(
    val title: String?,
    val subtitle: String?,
    val notificationUri: String?,
    val showNotification: Boolean,
    val screensToShowNotification: List<String>?
)
