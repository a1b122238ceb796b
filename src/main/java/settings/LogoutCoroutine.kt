package settings

class LogoutCoroutine(
    private val viewModel: SettingsViewModel2
) {
    suspend operator fun invoke() {
        // Clears cached search results first, then the consumption list.
        viewModel.database.searchResultDao().deleteAllSearchResults()
        viewModel.database.consumptionDao().deleteConsumptionList()
    }
}
