package app.power

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Runs in viewModelScope, so the refresh is cancelled when the view model is cleared.
 */
internal fun PowerForecastViewModel.tryAgainClicked() {
    viewModelScope.launch { refresh() }
}
