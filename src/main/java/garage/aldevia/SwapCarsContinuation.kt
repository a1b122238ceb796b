package garage.aldevia

import kotlinx.coroutines.delay

suspend fun AldeViaViewModel.swapCars() {
    // Suspends without blocking; if cancelled here, isSwapping stays true.
    delay(300L)

    isSwapping = false
}
