/*
 * Shows an error snackbar for the stored error code, passing 4000 alongside it.
 */
package app.charging.station

class ErrorRecovery(
    private val repository: StationRepository,
    private val errorCode: Int,
) {
    suspend fun run() {
        repository.snackbarManager.showErrorSnackBar(errorCode, 4000)
    }
}
