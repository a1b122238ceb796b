/*
 * Two settings sections, each carrying a display label string.
 */
package app.deeplink

enum class SettingsSection(val label: String) {
    SETTINGS(label = "Settings"),
    PROFILE(label = "Profile")
}
