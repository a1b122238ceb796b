/*
 * Sets the view model's loading LiveData to true; LiveData.value must be set on the main thread.
 */
package app.di

class DataReceivedCoroutine(private val viewModel: MainViewModel) {
    operator fun invoke() {
        viewModel.loadingLiveData.value = true
    }
}
