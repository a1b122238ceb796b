package menu

/**
 * Tabs of the profile menu bar; the remote tab configuration lists which ones are visible.
 */
enum class MenuTab {
    PROFILE,
    SETTINGS
}
