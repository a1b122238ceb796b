/*
 * Holds a term's texts, notification URI, visibility and the settings sections showing it.
 */
package app.deeplink

data class Term(
    val title: String,
    val subtitle: String,
    val notificationUri: String,
    val isVisible: Boolean,
    val showInScreens: List<SettingsSection>,
)
