package app.deeplink

/**
 * Settings sub-page a deep link asks for; DeepLinkParser keeps it pending until the settings
 * screen consumes it on resume. "/settings/installations[/scheduleview/<id>]" leads to the
 * installations/onboarding part of settings.
 */
enum class SettingsPage {
    SETTINGS,
    SETTINGS_TO_ONBOARDING
}
