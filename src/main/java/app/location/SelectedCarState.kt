package app.location

import androidx.lifecycle.MutableLiveData
import app.analytics.UserSettings

class SelectedCarState(appPreferences: UserSettings) {
    /**
     * Null when there is no stored car list or no car's subscriptionId matches the stored id.
     */
    val selectedCar = MutableLiveData(
        appPreferences.cars?.firstOrNull {
            it.subscriptionId == appPreferences.selectedCarSubscriptionId
        }
    )
    val isLoading = MutableLiveData(false)
    /** Becomes true once the vehicle catalogue has been read. */
    val vehiclesLoaded = MutableLiveData(false)
}
