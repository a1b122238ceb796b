/*
 * Keeps the list of the user's cars in step with their subscriptions and the vehicle catalogue.
 * Subscription updates from the profile manager feed rebuildCars, which turns each subscription
 * into a DisplayCar, either by matching the catalogue in vehicleMakes or by reusing stored and
 * profile data. The result then goes through selectSubscription, which marks one car as selected,
 * publishes it to the LiveData fields and the shared SelectedCarState, and saves it to
 * UserSettings. syncVehicleProfile matches the profile's car against the catalogue and writes the
 * profile back before rebuilding.
 */
package app.carselect

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.analytics.ObservableBool
import app.analytics.UserSettings
import app.content.ProfileManager
import app.di.MainScope
import featureflags.FeatureFlagManager
import kotlinx.coroutines.launch
import app.featureflags.defaults.FeatureFlagDefaults
import app.location.SelectedCarState
import dk.ixvovo.api.dto.auth.OptionalAppProfileUpdate
import dk.ixvovo.api.dto.auth.Subscription
import dk.ixvovo.app.R
import dk.ixvovo.bright.garage.model.DisplayCar
import dk.ixvovo.bright.onboarding.model.DbVehicleMake
import dk.ixvovo.bright.onboarding.model.DbVehicleModel

class CarSelectionViewModel(
    val carDataRepository: SelectedCarState,
    private val appPreferences: UserSettings,
    private val profileManager: ProfileManager,
    private val appContext: Context,
    private val appScope: MainScope,
    private val featureFlagManager: FeatureFlagManager
) {
    /**
     * Catalogue of makes keyed by string; the matchers read a copy of it, so it is empty until the
     * repository initializer fills it.
     */
    @JvmField val vehicleMakes = HashMap<String, DbVehicleMake>()
    /**
     * Stops a nested rebuildCars call while one is running; it is set back to false only after
     * selectSubscription returns.
     */
    private var updating: Boolean = false
    val cars = ArrayList<DisplayCar>()
    val carList = MutableLiveData(appPreferences.cars)
    /**
     * cars is still empty at construction, so this starts as null until selectSubscription sets
     * it.
     */
    val selectedCar = MutableLiveData(cars.find { it.subscriptionId == appPreferences.selectedCarSubscriptionId })
    val hasCars = MutableLiveData(!appPreferences.cars.isNullOrEmpty())

    init {
        // When hasCars is false, rebuildCars returns at once, so cars keeps its old content and
        // hasCars stays false.
        profileManager.subscriptionsLiveData.observeForever { newSubscriptions ->
            rebuildCars(newSubscriptions)
            hasCars.value = !cars.isNullOrEmpty()
        }
        // Loads the vehicle catalogue and keeps following its updates for the app's lifetime.
        appScope.launch { VehicleRepositoryInitializer(this@CarSelectionViewModel).initRepo() }
    }

    /**
     * Builds the car from the profile values kept in UserSettings; it is selected only if it
     * matches the id of the currently selected car.
     */
    fun addCar(subscription: Subscription?, id: String) {
        val dbCar = DisplayCar(
            subscriptionId = id,
            carId = appPreferences.userProfileCarId,
            carName = appPreferences.userProfileCarDisplayName,
            subscription = subscription,

            imageUrl = appPreferences.userProfileCarImageUrl,
            smallImageUrl = buildImageUrl(appPreferences.userProfileCarImageUrl),

            plugMask = appPreferences.userProfileCarPlugs,
            isAppProfileCar = true,
            selected = app.analytics.ObservableBool(selectedCar.getValue()?.subscriptionId == id)
        )
        cars.add(dbCar)
    }


    /**
     * A blank URL gives "", otherwise a w parameter set to the unit1_5 size in pixels is added, so
     * .../car.png with a size of 24 becomes .../car.png?w=24.
     */
    fun buildImageUrl(imageUrl: String) : String {
        if (imageUrl.isBlank()) return ""
        val filterSize = appContext.resources.getDimensionPixelSize(R.dimen.unit1_5)
        return Uri.parse(imageUrl)
            .buildUpon()
            .appendQueryParameter("w", filterSize.toString())
            .build()
            .toString()
    }




    /**
     * Returns false when there is no profile, or when some subscription car has no catalogue match
     * and the profile names no make and model. A profile with make and model returns true, and it
     * is only re-resolved and saved when hasCars is true. Otherwise the first subscription's
     * match, if any, is written into the profile.
     */
    fun syncVehicleProfile(): Boolean {
        val profile = profileManager.profileLiveData.value ?: return false
        val subscriptions = profileManager.subscriptionsLiveData.value ?: emptyList()
        val fetchedModels = subscriptions.map { subscription ->
            subscription.car?.let { findVehicleModel(it.name, it.name, it.id) }
        }
        val deviceType = fetchedModels.firstOrNull()
        val anyModelMissing = fetchedModels.any { it == null }
        val profileHasCar = !profile.carMake.isNullOrBlank() && !profile.carModel.isNullOrBlank()
        if (anyModelMissing && !profileHasCar) return false
        if (profileHasCar) {
            if (hasCars.value == true) {
                val carModel = findVehicleModel(profile.carMake, profile.carModel, profile.carTypeId)
                val newModel = carModel?.second ?: return false
                // The profile is saved again only when the catalogue resolves to a different type
                // id.
                if (profile.carTypeId != newModel.id) {
                    profileManager.runSaveProfile(OptionalAppProfileUpdate(carTypeId = newModel.id))
                }
                appPreferences.userProfileCarImageUrl = newModel.imageUrl
                appPreferences.userProfileCarDisplayName = newModel.displayName
                reloadSubscriptions()
            }
            return true
        }
        deviceType?.also {
            profileManager.runSaveProfile(
                OptionalAppProfileUpdate(
                    carTypeId = it.second.id,
                    carModel = it.second.model,
                    carMake = it.first
                )
            )

            appPreferences.userProfileCarImageUrl = it.second.imageUrl
            appPreferences.userProfileCarDisplayName = it.second.displayName

            reloadSubscriptions()
            return true
        }
        return false
    }


    /**
     * Matching goes in this order: a model whose id equals carTypeId, ignoring case, selects that
     * model's make. Otherwise the first make whose whole name starts carMake is used. That make's
     * model is then chosen by model name or id, and the result pairs the make with the model.
     */
    private fun findVehicleModel(carMake: String?, carModel: String?, carTypeId: String?): Pair<String, DbVehicleModel>? {
        val vehicleMakes = vehicleMakes.toMap()
        if (vehicleMakes.isEmpty()) return null

        val makeOptions = vehicleMakes.values.map { it.make }
        val vehicleTypeZip = vehicleMakes.values.flatMap { makes ->
            makes.models.values.map { Pair(makes.make, it.id) }
        }

        val matchedVehicleByTypeId = vehicleTypeZip.find { it.second.equals(carTypeId, true) }?.first?.let {
            vehicleMakes.values.find { makes -> makes.make == it }
        }

        // Fall back to the make whose full name prefixes the given car make
        val matchedVehicle = matchedVehicleByTypeId ?: makeOptions.map {
            val matchedMakePrefix = carMake?.commonPrefixWith(it, true) ?: ""
            // With carMake "Tesla Model 3", the make "Tesla" gives the prefix "Tesla" of full
            // length and is kept, while "Toyota" gives "T", which is shorter, so it is dropped.
            if (matchedMakePrefix.length < it.length) ""
            else matchedMakePrefix
        }.firstOrNull { it.isNotEmpty() }?.let {
            vehicleMakes.values.find { makes -> makes.make.equals(it, true) }
        }

        return matchedVehicle?.let { makes ->
            makes.models.values.find {
                it.model.equals(carModel, true) || it.id == carTypeId
            }?.let { Pair(makes.make, it) }
        }
    }

    /**
     * If the id is not in cars, every car is deselected and the live values become null, but the
     * id is still stored.
     */
    fun selectSubscription(subscriptionId: String) {
        //Update list
        val model = cars.find { it.subscriptionId == subscriptionId }

        cars.forEach { it.selected?.set(false) }
        model?.selected?.set(true);
        selectedCar.value = model
        carDataRepository.selectedCar.value = model
        appPreferences.selectedCarSubscriptionId = subscriptionId
        // Saves the whole list as JSON, so the selection flags are kept with the cars.
        appPreferences.carsJson = appPreferences.gson.value.serialize(cars)
        carList.value = cars
    }

    /** The settings the cars and their plug masks are stored in. */
    val preferences: UserSettings get() = appPreferences

    /** The selected car shared with the map. */
    val carRepository: SelectedCarState get() = carDataRepository

    fun reloadSubscriptions() = rebuildCars(profileManager.subscriptionsLiveData.value ?: emptyList())


    /**
     * Without any flat-rate subscription, there is a single profile car with the id "app
     * subscription", tied to the first non-flat-rate subscription or to null. Each flat-rate
     * subscription instead becomes a catalogue-built car, the stored car with the same id, or a
     * profile car with that id, in that order.
     */
    fun rebuildCars(newSubscriptions: List<Subscription>) {
        if (updating || hasCars.value == false) return

        updating = true
        cars.clear()
        if (!newSubscriptions.any { it.flatRateSubscription }) {
            addCar(newSubscriptions.find { !it.flatRateSubscription }, "app subscription")
        } else {
            newSubscriptions.filter { it.flatRateSubscription }.forEach {
                val car = it.car
                val carModel: DbVehicleModel? = car?.let { matchModelByDisplayName(it.name, it.id) }
                val matchingCar = appPreferences.cars?.find { existingCar -> existingCar.subscriptionId == it.id }
                when {
                    carModel != null && car != null -> {
                        val carImageUrl = carModel.imageUrl
                        val resizedCarImageUrl = buildImageUrl(carModel.imageUrl)
                        // Connector bits of the model plus the plug mask saved for this subscription
                        val carConnectors = (if (carModel.connectors.iec_type_2 == "yes") 8192 else 0) or
                                (if (carModel.connectors.chademo == "yes") 4096 else 0) or
                                (if (carModel.connectors.ccs == "yes") 2048 else 0) or
                                (appPreferences.subscriptionPlugMasks?.find { km -> km.subscriptionId == it.id }?.plugMask ?: 0)
                        cars.add(
                            DisplayCar(
                                subscriptionId = it.id,
                                carId = car.id,
                                carName = carModel.displayName,
                                subscription = it,
                                imageUrl = carImageUrl,
                                smallImageUrl = resizedCarImageUrl,
                                plugMask = carConnectors,
                                selected = ObservableBool(selectedCar.value?.subscriptionId == it.id)
                            )
                        )
                    }
                    matchingCar != null -> cars.add(matchingCar)
                    else -> addCar(it, it.id)
                }
            }
        }
        val selectedCarItemId = if (newSubscriptions.any { it.flatRateSubscription }) {
            val preselectedCarSubscriptionId = appPreferences.selectedCarSubscriptionId
            // The stored selection is kept if that car still exists, otherwise the first car is
            // chosen.
            if (preselectedCarSubscriptionId == null || cars.none { it.subscriptionId == preselectedCarSubscriptionId }) cars.first().subscriptionId
            else preselectedCarSubscriptionId
        } else "app subscription"
        selectSubscription(selectedCarItemId)
        updating = false
        // Runs once, when the flag is on: the selected car's plug bits are ORed into the saved
        // filter, and then the migration is marked as done.
        if (hasCars.value == true
            && featureFlagManager.isEnabled(FeatureFlagDefaults.mapFilterPlugs)
            && !appPreferences.hasMigratedToMapFilterPlugs) {
            // MapFilters migration; without a selected car all three connector bits are added
            appPreferences.filterSettings = appPreferences.filterSettings
                .or(cars.find { it.subscriptionId == selectedCarItemId }?.plugMask ?: 14336)

            appPreferences.hasMigratedToMapFilterPlugs = true
        }
    }

    /**
     * Works like findVehicleModel, but matches makes and models on displayName, and it returns
     * only the model.
     */
    private fun matchModelByDisplayName(carModel: String, typeId: String): DbVehicleModel? {
        val vehicleMakes = vehicleMakes.toMap()
        val vehicleTypeZip = vehicleMakes.values.flatMap { makes ->
            makes.models.values.map {
                Pair(makes.make, it.id)
            }
        }
        val matchedVehicleByTypeId = vehicleTypeZip.find { it.second.equals(typeId, true) }?.first?.let { selectedMake ->
            vehicleMakes.values.firstOrNull { it.make == selectedMake }
        }

        // Fall back to the make whose full display name prefixes the car name
        val matchedCarModel = matchedVehicleByTypeId ?: vehicleMakes.values.map {
            val matchedMakePrefix = carModel.commonPrefixWith(it.displayName, true)
            if (matchedMakePrefix.length < it.displayName.length) ""
            else matchedMakePrefix
        }.firstOrNull { it.isNotEmpty() }?.let {
            vehicleMakes.values.find { vehicle -> vehicle.displayName.equals(it, true) }
        }

        return matchedCarModel?.models?.values?.find {
            it.displayName.equals(carModel, true) || it.id == typeId
        }
    }

}
