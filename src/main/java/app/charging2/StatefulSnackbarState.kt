package app.charging2

/**
 * Whether the charging snackbar message is shown or was cancelled.
 */
enum class StatefulSnackbarState {
    SHOW,
    CANCELLED
}
