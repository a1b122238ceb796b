/*
 * Asks the config repository whether the app must update and posts the answer to stateLiveData. A
 * socket timeout calls prepareSplash again while screenStep is above zero. A network error calls
 * prepareSplash after two seconds.
 */
package app.di

import api.ApiResult
import logging.AppLogger
import kotlinx.coroutines.delay

internal suspend fun MainViewModel.verifyVersionCoroutine() {
    if (stateLiveData.value != null) return

    when (val response = configRepository.verifyVersion()) {
        is ApiResult.ApiSuccess -> {
            // The check ignores case: "ShouldUpdate" posts true, and any other value or null posts
            // false.
            val status = response.body.data?.lowercase()

            stateLiveData.postValue(status == "shouldupdate")
        }
        is ApiResult.SocketTimeoutError -> {
            AppLogger.error("SocketTimeout Error")

            // Retry while attempts remain
            if (screenStep > 0) {
                // For example, screenStep 2 becomes 1 and prepareSplash runs again. Once
                // screenStep reaches 0, a timeout posts false instead.
                screenStep--
                prepareSplash()
            } else {
                stateLiveData.postValue(false)
            }
        }
        is ApiResult.NetworkError -> {
            AppLogger.error("Network Error")

            delay(2000)
            prepareSplash()
        }
        else -> stateLiveData.postValue(false)
    }
}
