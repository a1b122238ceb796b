package dk.ixvovo.bright.alert.model

/**
 * Kind of system alert dialog; passed as a navigation argument (enums are Serializable).
 * FORCED_UPDATE asks the user to update the app, SYSTEM_ALERT shows a general message.
 */
enum class SystemAlertType {
    SYSTEM_ALERT,
    FORCED_UPDATE
}
