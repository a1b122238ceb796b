/*
 * Backs the profile screen. It holds bindable user fields, the car list and its selection, and the
 * news feed, all fed by the profile manager and the car selection source. activate attaches six
 * observers with observeForever and deactivate detaches the same six, so the two must stay paired
 * or updates arrive twice and the model is kept alive. Screen actions go out through
 * eventCallback; while that is null, they are dropped.
 */
package app.content

import app.analytics.UserSettings
import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope
import app.carselect.CarSelectionViewModel
import app.config.RemoteConfigManager
import app.featureflags.defaults.FeatureFlagDefaults
import dialog.BaseViewModel
import dk.ixvovo.bright.garage.model.DisplayCar
import dk.ixvovo.bright.profile.model.NewsItem
import featureflags.FeatureFlagManager
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class ProfileViewModel : BaseViewModel() {
    private val appConfig: UserSettings by inject()
    val profileRepository: ProfileManager by inject()
    private val context: Context by inject()
    val sessionSource: CarSelectionViewModel by inject()
    private val remoteConfigManager: RemoteConfigManager by inject()
    private val featureFlags: FeatureFlagManager by inject()

    val currentUserName = ObservableField<String>()
    val currentUserEmail = ObservableField<String>()
    val currentUserPhone = ObservableField<String>()

    /**
     * The value is read once at construction. Later remote config changes reach this flow only if
     * something sets it.
     */
    val enableCustomerPhone =
        kotlinx.coroutines.flow.MutableStateFlow(remoteConfigManager.remoteConfig.getBoolean("customer_service_phone_button_enabled"))

    /**
     * The flag is read once and fixed for the view model's lifetime.
     */
    val nfcTokenEnabled: Boolean = featureFlags.isEnabled(FeatureFlagDefaults.NFC_TOKEN)

    val carCollectionReference = ObservableArrayList<DisplayCar>()
    val carCollectionSelection = ObservableField<DisplayCar>()
    val selectedCarIndex = ObservableInt(0)
    val items = ObservableArrayList<Any>()
    var subscriptionCarIndex: Int = 0

    var eventCallback: ProfileEventListener? = null

    var selectedSubscriptionKey: String = ""
    var optionalCarLabel: String? = null
    var optionalCarTitle: String? = null
    var optionalCarState: String? = null
    var optionalCarDescription: String? = null

    /**
     * Each callback is built with this model and a distinct number, and activate attaches each
     * instance to exactly one LiveData.
     */
    private val profileUpdate = ProfileUpdateCallback(this, 0)
    private val listener = CarHasBeenSwappedListener(this, 0)
    private val customerServiceUpdate = ProfileUpdateCallback(this, 1)
    private val swapObserver = CarHasBeenSwappedListener(this, 1)
    private val sessionEventUpdate = ProfileUpdateCallback(this, 2)

    interface ProfileEventListener {
        fun onCancel()
        fun onConfirm()
        fun onRetry()
        fun onRefresh()
        fun onDismiss()
    }

    interface SelectionListener {
        fun onCarSelected(carId: String)
    }

    /**
     * SwapCarsDelayCoroutine sets this back to false after its 300 ms wait.
     */
    var inSwapProcess: Boolean = false

    /** The news feed under the profile, as the profile manager last loaded it. */
    val newsFeedItems = ObservableArrayList<NewsItem>()

    /** The profile's scroll position, restored when the screen is shown again. */
    @JvmField var scrollPosition: Int = 0

    private val newsUpdate = ProfileUpdateCallback(this, 3)

    /** The customer-service button: the screen calls customer support (its onRetry). */
    fun handleCallSupport() {
        eventCallback?.onRetry()
    }

    /** The settings button: the screen opens the settings (its onRefresh). */
    fun handleSettings() {
        eventCallback?.onRefresh()
    }

    init {
        viewModelScope.launch {
            val profileRepo = profileRepository
            // The refresh is skipped when the profile already has a value, so re-creating this
            // model does not reload it.
            if (profileRepo.profileLiveData.value == null) {
                profileRepo.refreshProfile(true)
            }
        }
    }

    // Selects the car following the one with the selected subscription, wrapping around to the first.
    fun selectNextCar() {
        var foundIndex = -1
        // When several cars share the key, the first match is the one advanced from.
        for ((index, car) in carCollectionReference.withIndex()) {
            if (car.subscriptionId == selectedSubscriptionKey) {
                foundIndex = index
                break
            }
        }
        // When no car matches, the index and the selection stay unchanged.
        if (foundIndex >= 0) {
            val size = carCollectionReference.size
            // Example: three cars with the match at index 2 give (2 + 1) % 3 = 0, the first car.
            // The size cannot be zero here, because a match was found.
            val target = (foundIndex + 1) % size
            val car = carCollectionReference[target]
            // The index is the offered car's, so the banner's tabs mark the car it shows.
            selectedCarIndex.set(target)
            carCollectionSelection.set(car)
        }
    }

    override fun activate() {
        super.activate()
        // Each observer stays registered until deactivate, whatever the screen's lifecycle does.
        profileRepository.profileEvents.observeForever(profileUpdate)
        sessionSource.selectedCar.observeForever(sessionEventUpdate)
        sessionSource.carList.observeForever(customerServiceUpdate)
        sessionSource.hasCars.observeForever(swapObserver)
        profileRepository.carSwapEvents.observeForever(listener)
        profileRepository.newsFeedLiveData.observeForever(newsUpdate)
    }

    override fun deactivate() {
        super.deactivate()
        // Removal order differs from activate, which does not matter. What matters is that each
        // source loses the same observer instance it was given.
        sessionSource.selectedCar.removeObserver(sessionEventUpdate)
        profileRepository.profileEvents.removeObserver(profileUpdate)
        sessionSource.carList.removeObserver(customerServiceUpdate)
        sessionSource.hasCars.removeObserver(swapObserver)
        profileRepository.carSwapEvents.removeObserver(listener)
        profileRepository.newsFeedLiveData.removeObserver(newsUpdate)
    }
}
