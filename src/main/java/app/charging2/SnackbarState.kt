/*
 * Six snackbar states; the snackbar mapping switches on each value.
 */
package app.charging2

enum class SnackbarState {
    IDLE, SUCCESS, ERROR, CHARGING, STARTING_CHARGE, CONNECTION_ERROR
}
