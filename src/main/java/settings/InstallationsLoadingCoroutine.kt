/*
 * Sets the view model's loading flag around a repository fetch of installations.
 */
package settings

class InstallationsLoadingCoroutine(
    private val viewModel: SettingsViewModel2
) {
    suspend operator fun invoke() {
        viewModel.isLoading.value = true
        viewModel.garageRepository.getInstallations()
        viewModel.isLoading.value = false
    }
}
