/*
 * Exposes data-binding fields for choosing a car. Between activate and deactivate, it mirrors the
 * shared car list into cars. selectCar then fills the name, image URL, index and selected car for
 * the entry that matches a subscription id. Until the observer has delivered a list, cars is empty
 * and selectCar does nothing.
 */
package garage.aldevia

import android.content.Context
import android.net.Uri
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.Observer
import app.carselect.CarSelectionViewModel
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.garage.model.DisplayCar
import org.koin.core.component.inject

class AldeViaViewModel : BaseViewModel() {
    interface AldeViaListener {

        fun onCarSwapped()

        fun close()

        fun onDismissed()
    }

    @JvmField var listener: AldeViaListener? = null
    val subscriptionService: CarSelectionViewModel by inject()
    private val localizationSyncer: CarLocalizationSyncer by inject()
    private val appContext: Context by inject()

    @JvmField val carNameLive = ObservableField<String>()
    @JvmField val imageUrlLive = ObservableField<String>()
    @JvmField val hasCars = ObservableBoolean(true)
    var selectedSubscriptionId = ""

    var selectedCarId = ""
    @JvmField val cars = ObservableArrayList<DisplayCar>()
    @JvmField val selectedCar = ObservableField<DisplayCar>()
    @JvmField val carIndex = ObservableInt(0)

    @JvmField var isSwapping = false

    override fun activate() {
        super.activate()

        // observeForever is not tied to a lifecycle, so the observer stays attached until
        // deactivate removes it; each activate call needs a matching deactivate.
        subscriptionService.carList.observeForever(carsObserver)
    }

    override fun deactivate() {
        super.deactivate()

        subscriptionService.carList.removeObserver(carsObserver)
    }

    fun selectCar(subscriptionId: String) {
        // If no car has this subscription id, no field changes and the previous selection stays.
        cars.find { it.subscriptionId == subscriptionId }?.run {
            selectedSubscriptionId = this.subscriptionId
            // A null carId is stored as an empty string.
            selectedCarId = carId ?: ""

            // Matches the same id that find used, so this is the index of the first car with that
            // subscription id.
            val currentIndex = cars.indexOfFirst { it.subscriptionId == selectedSubscriptionId }

            carIndex.set(currentIndex)

            if (currentIndex >= 0) {
                // Stores the car after the matched one and wraps around at the end. For example,
                // with 3 cars and index 2, (2 + 1) % 3 = 0, which selects the first car.
                selectedCar.set(cars[(currentIndex + 1) % cars.size])
            }

            carNameLive.set(carName)


            // Appends the unitx8 dimension in pixels as the h query parameter, so 96 px gives a
            // URL ending in ?h=96. A blank imageUrl leaves imageUrlLive unchanged.
            appContext.resources.getDimensionPixelSize(R.dimen.unitx8).let { imageHeight ->
                if (imageUrl.isBlank().not())
                    imageUrlLive.set(
                        Uri.parse(imageUrl).buildUpon().appendQueryParameter(
                            "h",
                            imageHeight.toString()
                        ).build().toString()
                    )
            }
        }
    }

    /**
     * Replaces the whole list on each emission; a null list empties it.
     */
    private val carsObserver = Observer<List<DisplayCar>?> { carList ->
        cars.clear()
        cars.addAll(carList.orEmpty())
    }
}
