/*
 * Switches smart charging on or off for one installation found by id, sending its charge box id to
 * the repository and logging an analytics event while the loading flag is set.
 */
package settings

class ToggleFlexCoroutine(
    private val viewModel: SettingsViewModel2,
    private val installationId: String,
    private val enableFlex: Boolean
) {
    suspend operator fun invoke() {
        viewModel.isLoading.value = true
        val currentInstallations = viewModel.installations.get()
        val installation = currentInstallations?.find { installation ->
            installation.installationId == installationId
        }
        // An unknown id or missing installation list skips the update, but the loading flag still
        // clears.
        if (installation != null) {
            installation.smartChargingEnabled.value = enableFlex
            val chargeBoxId = installation.chargeBoxId
            viewModel.garageRepository.changeFlexEnabledStatus(chargeBoxId)
            if (enableFlex) {
                viewModel.settingsRepository.firebaseAnalytics
                    .logEvent("activate_flex", null)
            } else {
                viewModel.settingsRepository.firebaseAnalytics
                    .logEvent("deactivate_flex", null)
            }
        }
        viewModel.isLoading.value = false
    }
}
