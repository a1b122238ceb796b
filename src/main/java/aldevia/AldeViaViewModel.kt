/*
 * Backs a two-step car make and model picker. It waits for the car repository to report that cars
 * exist, then fills the make labels, and each make choice rebuilds the model labels from that
 * make. Both label maps are keyed by id with a "0" entry holding a prompt string. Each is sorted
 * by key into a TreeMap, handed to its spinner adapter, and the adapter is refreshed. The spinner
 * listeners call selectMake and selectModel, and results go out through the listener callbacks and
 * the observable fields.
 */
package aldevia

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import app.carselect.CarSelectionViewModel
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.onboarding.model.DbVehicleMake
import dk.ixvovo.bright.onboarding.model.DbVehicleModel
import garage.aldevia.CarLocalizationSyncer
import org.koin.core.component.inject
import java.util.AbstractMap
import java.util.TreeMap

class AldeViaViewModel : BaseViewModel() {


    val vehicleRepository = inject<CarSelectionViewModel>()
    private val userProfileRepository = inject<CarLocalizationSyncer>()
    private val appContext = inject<Context>()

    var selectedMake: DbVehicleMake? = null
    var makesByName = mapOf<String, DbVehicleMake>()

    /**
     * Shared by reference with makeAdapter until the loaded labels replace both with one sorted
     * map.
     */
    var makeLabels: MutableMap<String, String> = hashMapOf()
    var modelLabels: AbstractMap<String, String> = hashMapOf()

    /**
     * Keeps the last chosen model id; clearing the model does not reset it.
     */
    var selectedModelId = ""

    val hasModelSelected = ObservableBoolean(false)

    /**
     * Alpha for the model spinner: 0.3 while no make is chosen, 1.0 once one is.
     */
    val modelAlpha = ObservableField<Float>(0.3f)

    var listener: AldeViaCallbacks? = null

    private var hasCarsObserver: Observer<Boolean?>? = null

    val makeAdapter = CarSpinnerAdapter(appContext.value, makeLabels)

    val modelAdapter = CarSpinnerAdapter(appContext.value, modelLabels)

    init {

        // Observes without a lifecycle owner, so the observer removes itself on the first true
        // value, and onCleared removes it if that value never came.
        vehicleRepository.value.hasCars.observeForever(object : Observer<Boolean?> {
            override fun onChanged(hasCars: Boolean?) {

                if (hasCars == true) {

                    vehicleRepository.value.hasCars.removeObserver(this)

                    val chooseName = appContext.value.getString(R.string.user_profile_choose_car_make)
                    makesByName = vehicleRepository.value.vehicleMakes

                    makeLabels["0"] = chooseName

                    makesByName.entries.map {
                        makeLabels.put(it.key, it.value.displayName)
                    }

                    // Keys sort as strings, so keys "0", "12", "3" come out in that order, and the
                    // adapters read positions in this order.
                    val ta = makeLabels.toSortedMap() as TreeMap<String, String>
                    makeLabels = ta
                    makeAdapter.items = ta
                    makeAdapter.notifyDataSetChanged()

                    listener?.onMakesLoaded()
                }

            }

        }.also { hasCarsObserver = it })

    }

    fun selectMake(make: DbVehicleMake?) {
        selectedMake = make

        // With no make, the closed spinner shows the first label in key order.
        makeAdapter.carName = make?.displayName ?: makeLabels.values.first()
        makeAdapter.notifyDataSetChanged()


        // Clears the map the model adapter still holds, then builds a fresh sorted map below.
        modelLabels.clear()
        val chooseName = appContext.value
                .getString(R.string.user_profile_choose_car_model)
        modelLabels["0"] = chooseName

        make?.models?.entries?.map {
            modelLabels[it.key] = it.value.model
        }

        val ta = modelLabels.toSortedMap() as TreeMap<String, String>
        modelLabels = ta
        modelAdapter.items = ta
        modelAdapter.notifyDataSetChanged()

        modelAlpha.set(if (make == null) 0.3f else 1.0f)

        // Resets the model so a model from the previous make is not left showing.
        selectModel(null)

    }

    fun selectModel(model: DbVehicleModel?) {

        modelAdapter.carName = model?.displayName ?: modelLabels.values.first()
        modelAdapter.notifyDataSetChanged()

        if (model != null) {
            selectedModelId = model.id
        } else {
            listener?.onModelCleared()
        }


    }

    override fun onCleared() {
        hasCarsObserver?.let { vehicleRepository.value.hasCars.removeObserver(it) }
        super.onCleared()
    }

    interface AldeViaCallbacks {
        fun onStarted()
        fun onFinished()
        fun onCancelled()
        fun onMakesLoaded()
        fun onModelCleared()
    }

}
