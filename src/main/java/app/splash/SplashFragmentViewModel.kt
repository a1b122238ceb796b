package app.splash

import app.location.MapRepository
import dialog.BaseViewModel
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/** The splash screen's own view model: it warms the map with the charge points cached last time. */
class SplashFragmentViewModel : BaseViewModel() {

    private val mapRepository: MapRepository by inject()

    fun loadData() {
        scope.launch { mapRepository.loadFromCache() }
    }
}
