/*
 * Callback that ends the view model's refreshing state by setting isRefreshing to false.
 */
package app.di

internal class ClearLoadingAction(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.isRefreshing.set(false)
    }
}
