/*
 * Holds the garage screen's bindable state: the car name, plugs, key list, labels and image URL.
 * Most of this is driven by the shared car selection view model and by the profile's
 * subscriptions. `activate` subscribes to the selected car with `observeForever`, and `deactivate`
 * removes the same two observers. These calls must be paired, or the observers keep receiving
 * updates after the screen is gone. Navigation requests go out through `navigationEvents`.
 */
package app.garage

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.analytics.UserSettings
import app.camera.DispatchingObserver
import app.carselect.CarSelectionViewModel
import app.carselect.PlugOption
import app.content.ProfileManager
import app.core2.SingleLiveEvent
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.garage.model.DisplayCar
import dk.ixvovo.bright.garage.model.TokenItem
import org.koin.core.component.inject

class GarageViewModel : BaseViewModel() {

    private val profileManager: Lazy<ProfileManager> = inject()
    internal val context: Lazy<Context> = inject()
    val garageRepository: Lazy<UserSettings> = inject()
    private val chargingViewModel: Lazy<CarSelectionViewModel> = inject()

    val navigationEvents = SingleLiveEvent<NavigationEvent>()

    val carName = ObservableField<String>()
    val plugTypes = ObservableField<List<PlugOption>>(listOf())
    val tokenLabel = ObservableField<String>()
    /** The selected car's image URL, with the image height as query "h". */
    @JvmField val carImageUrl = ObservableField<String>()
    /**
     * The Context is resolved at construction, so it must already be available to injection.
     */
    val selectedLabel: ObservableField<String> = ObservableField(context.value.getString(R.string.garage_selected_label))

    /**
     * This value is read once, on first access, and later changes to `carList` are not reflected.
     * A null list becomes empty.
     */
    val displayCars: Lazy<List<DisplayCar>> = lazy {
        chargingViewModel.value.carList.value ?: emptyList()
    }

    val tokens = ObservableField<List<TokenItem>>(listOf())
    val selectedToken = ObservableField<String?>()

    /**
     * The charging keys of the selected car's subscription, rebuilt whenever the profile's
     * subscriptions change; they also feed [tokens] for the bound key list.
     */
    val wallet: LiveData<List<TokenItem>> by lazy {
        profileManager.value.subscriptions.map { subscriptions ->
            val label = context.value.getString(R.string.garage_coverage_key_label)
            // The selection is read on each subscriptions emission. Changing only the selected
            // subscription does not rebuild the list until subscriptions emit again.
            val selectedId = garageRepository.value.selectedCarSubscriptionId
            // Every key of every subscription whose id matches is flattened into one list, all
            // sharing the same label. No match yields an empty list, which also clears `tokens`.
            subscriptions.filter { it.id == selectedId }.flatMap { subscription ->
                subscription.idTokens.map {
                    TokenItem(it.externalId, it.subscriptionId, label, it.idTag, true, subscription.flatRateSubscription)
                }
            }.also { tokens.set(it) }
        }
    }

    /**
     * A null selected car clears the name to an empty string.
     */
    private val selectedCarObserver = Observer<DisplayCar?> {
        carName.set(it?.carName ?: "")
    }

    /** Fills the product name, image, plugs and keys of the selected car. */
    private val carDetailsObserver = DispatchingObserver(this, 6)

    override fun activate() {
        super.activate()

        chargingViewModel.value.selectedCar.observeForever(selectedCarObserver)
        chargingViewModel.value.selectedCar.observeForever(carDetailsObserver)
    }

    override fun deactivate() {
        super.deactivate()

        chargingViewModel.value.selectedCar.removeObserver(selectedCarObserver)
        chargingViewModel.value.selectedCar.removeObserver(carDetailsObserver)
    }

    sealed class NavigationEvent {

        object Back : NavigationEvent()

        object Done : NavigationEvent()

        class OpenCar(val id: String) : NavigationEvent()
    }
}
