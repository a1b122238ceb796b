package app.di

class FetchNewsFeedCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        // Suspends until invalidateNewsFeed returns; no thread switch happens here.
        viewModel.loginViewModel.value.invalidateNewsFeed()
    }
}
