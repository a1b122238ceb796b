package app.di

class FetchNewsFeedCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        // Suspends until the feed is loaded; no thread switch happens here.
        viewModel.loginViewModel.activate()
    }
}
