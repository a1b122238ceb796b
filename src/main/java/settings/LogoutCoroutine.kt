/*
 * Clears stored search results and consumption data from the view model's database; the scope
 * argument is not used.
 */
package settings

class LogoutCoroutine(
    private val viewModel: SettingsViewModel2,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.database.searchResultDao().deleteAllSearchResults()
        viewModel.database.consumptionDao().deleteConsumptionList()
    }
}
