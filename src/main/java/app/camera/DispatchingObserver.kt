package app.camera

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.auth.observers.AuthState
import app.auth.observers.AuthViewModel
import cardetails.CarDetailsViewModel
import cardetails.PlugItemComparator
import cars.CarSelectAction
import cars.CarSelectViewModel
import cars.PlugItem
import charging.ChargingSessionScreen
import charging.StartChargingViewModel
import charging.StationSelectionAction
import app.station.StationSelectionDirections
import charging.StationSelectionViewModel
import sessions.SessionStatus
import com.google.android.material.snackbar.Snackbar
import common.NegativeButtonListener
import app.consumption.ConsumptionViewModel
import dk.ixvovo.api.dto.auth.CustomerProfile
import dk.ixvovo.api.dto.auth.OptionalAppProfileUpdate
import dk.ixvovo.api.dto.auth.Subscription
import dk.ixvovo.app.R
import dk.ixvovo.bright.authentication.AuthFragment
import dk.ixvovo.bright.consumption.model.ConsumptionSessionData
import dk.ixvovo.bright.consumption.model.FilterItem
import dk.ixvovo.bright.consumption.model.SessionPaymentOption
import dk.ixvovo.bright.consumption.model.getCleverMiniData
import dk.ixvovo.bright.core.firebase.notifications.NorriNiaService
import dk.ixvovo.bright.garage.model.DisplayCar
import dk.ixvovo.bright.garage.model.TokenItem
import dk.ixvovo.bright.garage.plug_select.PlugSelectFragment
import dk.ixvovo.bright.installations.model.Installation
import dk.ixvovo.bright.installations.model.ScheduleAndTransactionData
import dk.ixvovo.bright.io.model.ChargeBoxConnectorPair
import dk.ixvovo.bright.map.model.VendorType
import dk.ixvovo.bright.onboarding.CarSelectFragment
import dk.ixvovo.bright.payment_options.model.PaymentOptionType
import dk.ixvovo.bright.payment_options.model.getSubscriptionPaymentOptionId
import dk.ixvovo.bright.power.model.ElectricityZone
import dk.ixvovo.bright.profile.model.getProductNameElseGo
import dk.ixvovo.bright.schedule.model.FlexSchedule
import dk.ixvovo.bright.schedule.model.ScheduleInstallation
import dk.ixvovo.bright.settings.SettingsFragment
import dk.ixvovo.bright.station.StationSelectionFragment
import extensions.AppExtensions
import features.FeatureSheet
import features.FeatureSheetViewModel
import app.garage.GarageViewModel
import kotlinx.coroutines.launch
import app.location.LocationRepository
import mapsettings.MapSettingsViewModel
import payment.PaymentOptionsViewModel
import plugselect.PlugSelectViewModel
import power.PowerViewModel
import bririfen.BririFenBottomSheet
import schedule.PositiveButtonListener
import app.dialog.ScheduleViewModel
import sessions.ChargingState
import dk.ixvovo.api.dto.charging.SessionData
import settings.LogoutDismissListener
import settings.SettingsDirections
import settings.SettingsViewModel
import settings.SmartChargingCallback
import smartcharging.SmartChargingSheetDialog
import installations.SmartChargingSheetViewModel
import app.content.AccountViewModel
import app.content.ChargingDetailsViewModel
import app.content.ElectricityPriceViewModel
import app.content.ItemListViewModel
import app.content.OverviewViewModel
import app.content.ProfileState
import app.content.ProfileViewModel
import kotlin.math.max

// One observer class whose handler is chosen by [kind]; [target] is the object the handler updates.
class DispatchingObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {
    /**
     * The kind picks both the handler and the type that target is cast to. An observer created
     * with a kind that does not match its target throws ClassCastException on the first emitted
     * value. Any kind not listed below, negative ones included, falls through to onFlagChanged, so
     * the target must then be a FeatureSheet.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as DividerBinding.Relay).setValue(value)
            1 ->
                run {
                    val garageViewModel = target as GarageViewModel
                    @Suppress("UNCHECKED_CAST")
                    val cars = value as List<DisplayCar>?
                    if (cars != null) {
                        // The list is cleared and refilled in place rather than replaced, so any
                        // code holding a reference to this list sees the new cars.
                        garageViewModel.cars.clear()
                        garageViewModel.cars.addAll(cars)
                        // The repository's selected car is adopted only while neither a
                        // subscription nor a car has been chosen here yet. After that, a new list
                        // never overrides the user's choice.
                        if (garageViewModel.selectedSubscriptionId.isEmpty() && garageViewModel.selectedCarId.isEmpty()) {
                            val car = garageViewModel.carRepositoryLazy.value.selectedCar.value
                            if (car != null &&
                                (garageViewModel.selectedSubscriptionId != car.subscriptionId || garageViewModel.selectedCarId != car.carId)
                            ) {
                                garageViewModel.selectCar(car.subscriptionId)
                            }
                        }
                    }
                    Unit
                }
            2 ->
                run {
                    val fragment = target as AuthFragment
                    val flag = value as Boolean?
                    if (flag != null) {
                        val authViewModel = fragment.viewModel as AuthViewModel
                        authViewModel.loggedIn = flag
                    }
                    Unit
                }
            3 ->
                run {
                    val snackbarRoot = target as Snackbar
                    val shouldDismiss = value as Boolean?
                    if (shouldDismiss != null && shouldDismiss) {
                        snackbarRoot.dismiss()
                    }
                    Unit
                }
            4 ->
                run {
                    val consumptionViewModel = target as ConsumptionViewModel
                    @Suppress("UNCHECKED_CAST")
                    val sessions = value as List<ConsumptionSessionData>?
                    if (sessions != null) {
                        consumptionViewModel.hasHomeSessions.set(sessions.any { !it.onNetwork })
                        // If no home sessions remain, the home filter is switched off so it cannot
                        // stay selected with nothing to match.
                        if (!consumptionViewModel.hasHomeSessions.get()) {
                            consumptionViewModel.homeFilterSelected.set(false)
                        }

                        // Home locations, one per charge point
                        val homeSessionsData =
                            sessions.filter { !it.onNetwork }.distinctBy { it.chargePointId }
                        val locationItems =
                            homeSessionsData.map {
                                FilterItem(
                                    id = it.chargePointId,
                                    name = it.locationName
                                        ?: consumptionViewModel.appContext.getString(R.string.consumption_filter_unknown_home),
                                    paymentOption = SessionPaymentOption.HOME,
                                    chargePointId = it.chargePointId,
                                )
                            }

                        // Get token locations (checkbox state matters)
                        val tokenItems =
                            if (consumptionViewModel.showCarNames.get()) {
                                // Checkbox ON: Separate cards with car names
                                val cars = consumptionViewModel.carRepositoryLazy.value.cars.value
                                val garageMap = cars?.associateBy { it.subscriptionId }

                                val tokenSessionsData =
                                    sessions
                                        .filter { it.onNetwork && it.paymentOption == SessionPaymentOption.TOKEN }
                                        .filter { !it.subscriptionId.isNullOrBlank() }
                                        .distinctBy { it.subscriptionId }

                                // Subscriptions are grouped by product so that a suffix is only
                                // added when it is needed to tell them apart. For example, two
                                // subscriptions of product "P" with car names "A" and blank become
                                // "P (A)" and "P". A product with a single subscription keeps the
                                // bare product name.
                                val productGroups = tokenSessionsData.groupBy { it.productId }
                                val expandedItems =
                                    productGroups.flatMap { (_, productSessions) ->
                                        productSessions.map { session ->
                                            val carName = if (productSessions.size == 1) {
                                                session.productName
                                            } else {
                                                val car = session.subscriptionId?.let { garageMap?.get(it) }
                                                val carNameStr = car?.carName
                                                val carSuffix = if (carNameStr != null && carNameStr.isNotBlank()) " ($carNameStr)" else ""
                                                session.productName + carSuffix
                                            }

                                            FilterItem(
                                                id = session.subscriptionId ?: "unknown",
                                                name = carName,
                                                paymentOption = SessionPaymentOption.TOKEN,
                                                productId = session.productId,
                                                subscriptionId = session.subscriptionId,
                                            )
                                        }
                                    }
                                expandedItems
                            } else {
                                // Checkbox OFF: Group by product ID only
                                val tokenSessionsData =
                                    sessions
                                        .filter { it.onNetwork && it.paymentOption == SessionPaymentOption.TOKEN }
                                        .distinctBy { it.productId }
                                tokenSessionsData.map {
                                    FilterItem(
                                        id = it.productId ?: "unknown",
                                        name = it.productName,
                                        paymentOption = SessionPaymentOption.TOKEN,
                                        productId = it.productId,
                                    )
                                }
                            }

                        // The final order is token items, then home locations, then the credit
                        // card item. The credit card item is added only when at least one credit
                        // card session exists.
                        var filterItems = tokenItems + locationItems

                        // Add credit card option if any credit card sessions exist
                        if (
                            sessions.any {
                                it.paymentOption == SessionPaymentOption.CREDITCARD
                            }
                        ) {
                            val creditCardItem =
                                FilterItem(
                                    id = "creditcard",
                                    name = consumptionViewModel.appContext.getString(R.string.consumption_filter_credit_cards),
                                    paymentOption = SessionPaymentOption.CREDITCARD,
                                )
                            filterItems = filterItems + creditCardItem
                        }

                        val filterSelection = consumptionViewModel.filterSelection
                        filterSelection.allItems = filterItems
                        // allItems is replaced before submit. The current filters are then
                        // re-applied to the new items, so a selection survives a refresh of the
                        // session list.
                        filterSelection.submit(
                            if (filterSelection.showAll.get()) filterSelection.allFilters() else filterSelection.selectedFilters(),
                        )
                        consumptionViewModel.applyFilter(consumptionViewModel.currentFilter)

                        // The allowance read from config is truncated by toInt, so 10.9 becomes
                        // 10. The comparison below uses the truncated value.
                        val allowance = consumptionViewModel.remoteConfigLazy.value.config.d("clever_mini_allowance").toInt()
                        val cleverMiniSessionsData =
                            sessions.filter {
                                consumptionViewModel.remoteConfigLazy.value.cleverMiniProductIds().contains(it.productId)
                            }
                        val cleverMiniData = getCleverMiniData(cleverMiniSessionsData, consumptionViewModel.appContext, allowance)
                        consumptionViewModel.cleverMiniMonth.set(cleverMiniData.month)

                        // The check is strict. Usage exactly equal to the allowance is shown as
                        // the remaining message, not as extra usage.
                        if (cleverMiniData.kwh > allowance) {
                            consumptionViewModel.cleverMiniMessage.set(
                                consumptionViewModel.appContext
                                    .getString(R.string.clever_mini_charged_extra_bold, cleverMiniData.kwhDiffString),
                            )
                            consumptionViewModel.cleverMiniExtraKwh.set(
                                consumptionViewModel.appContext.getString(R.string.consumption_x_kwh, cleverMiniData.kwhDiffString),
                            )
                            consumptionViewModel.cleverMiniPrice.set(cleverMiniData.price)
                            consumptionViewModel.viewModelScope.launch {
                                consumptionViewModel.handleCleverMiniLimitReached(cleverMiniData)
                            }
                        } else {
                            consumptionViewModel.cleverMiniMessage.set(
                                consumptionViewModel.appContext
                                    .getString(R.string.clever_mini_remaining, cleverMiniData.kwhDiffString),
                            )
                        }
                    }
                    Unit
                }
            5 ->
                run {
                    val service = target as NorriNiaService
                    @Suppress("UNCHECKED_CAST")
                    val sessionStates = value as Map<String, SessionData>?
                    if (sessionStates != null) {
                        for (state in sessionStates.values) {
                            // The location is looked up once per session id and then cached in
                            // sessionLocations. Later updates for the same session skip the
                            // repository.
                            if (!service.sessionLocations.containsKey(state.id)) {
                                // Stops handling the whole update when a location is unknown
                                val location = service.mapRepositoryLazy.value.findLocation(state.chargePointId) ?: return
                                ro.a_2.a.a("handleSessionDataUpdates: Location ${location.id}")
                                // When the location has no entry for this charge point, the vendor
                                // falls back to VendorType.KEBA.
                                val vendor = location.evses[state.chargePointId]?.vendorType ?: VendorType.KEBA
                                service.sessionLocations[state.id] = Pair(location.name, vendor)
                            }
                            val chargingNotificationData =
                                service.buildNotificationData(
                                    state.id,
                                    state.chargePointId,
                                    state.connectorId,
                                    state.startTime?.time,
                                    state.consumption,
                                    state.state == ChargingState.STOPPED,
                                )
                            if (chargingNotificationData != null && service.isRunning) {
                                // A notification is only refreshed if a builder was already
                                // registered under its id. Sessions without a builder are skipped
                                // silently.
                                service.notificationBuilders[chargingNotificationData.notificationId]?.let { notificationBuilder ->
                                    notificationBuilder.p = v3.s_2.b(chargingNotificationData.timeElapsedText)
                                    notificationBuilder.c(chargingNotificationData.consumptionText)
                                    if (AppExtensions.isFinished(state.state)) {
                                        notificationBuilder.e(2, false)
                                        notificationBuilder.b.clear()
                                    }

                                    // The builder is stored again under the same id after it is
                                    // changed, so the next update starts from the changed state.
                                    service.notificationBuilders[chargingNotificationData.notificationId] = notificationBuilder
                                    val notification = notificationBuilder.a()
                                    service.notificationManager().notify(
                                        chargingNotificationData.notificationId,
                                        notification,
                                    )
                                }
                            }
                        }
                    }
                    Unit
                }
            6 ->
                run {
                    val carDetailsViewModel = target as CarDetailsViewModel
                    val car = value as DisplayCar?
                    if (car != null) {
                        carDetailsViewModel.productName.set(getProductNameElseGo(car.subscription, carDetailsViewModel.appContext))

                        val subscriptionId = car.subscriptionId
                        @Suppress("UNCHECKED_CAST")
                        val carDetails =
                            (carDetailsViewModel.cars.value as List<DisplayCar>).find { it.subscriptionId == subscriptionId }
                        if (carDetails != null) {
                            val heightPx = carDetailsViewModel.appContext.resources.getDimensionPixelSize(R.dimen.unitx4)
                            if (carDetails.imageUrl.isNotBlank()) {
                                // The image height in pixels is appended as query parameter "h".
                                // For example, a 64 px dimension turns ".../car.png" into
                                // ".../car.png?h=64". A blank URL leaves the previous imageUrl in
                                // place.
                                carDetailsViewModel.imageUrl.set(
                                    Uri
                                        .parse(carDetails.imageUrl)
                                        .buildUpon()
                                        .appendQueryParameter("h", heightPx.toString())
                                        .build()
                                        .toString(),
                                )
                            }
                            val plugMask = carDetails.plugMask
                            // 0x2000, 0x800 and 0x1000 are the same single bits as 8192, 2048 and
                            // 4096. A plug is present only when its bit is set, and other bits in
                            // the mask are ignored.
                            val hasType2 = (plugMask and 0x2000) == 8192
                            val hasCcs = (plugMask and 0x800) == 2048
                            val hasChademo = (plugMask and 0x1000) == 4096
                            val plugItems =
                                listOf(
                                    PlugItem(
                                        if (hasType2) 0 else 8,
                                        false,
                                        R.drawable.ic_plug_type2,
                                        R.string.plug_type2,
                                        R.string.user_profile_car_plug_type2_wattage,
                                        hasType2,
                                    ),
                                    PlugItem(
                                        if (hasCcs) 0 else 8,
                                        false,
                                        R.drawable.ic_plug_ccs,
                                        R.string.plug_ccs,
                                        R.string.user_profile_car_plug_ccs_wattage,
                                        hasCcs,
                                    ),
                                    PlugItem(
                                        if (hasChademo) 0 else 8,
                                        false,
                                        R.drawable.ic_plug_chademo,
                                        R.string.plug_chademo,
                                        R.string.user_profile_car_plug_chademo_wattage,
                                        hasChademo,
                                    ),
                                )
                            // All three plug items are always built, present or not. Their order
                            // comes from PlugItemComparator, not from the order in which they are
                            // listed.
                            carDetailsViewModel.plugs.set(plugItems.sortedWith(PlugItemComparator()))
                            carDetailsViewModel.carName.set(carDetails.carName)
                        }

                        // Update tokens for the new car
                        val chargingKeyList =
                            car.subscription?.idTokens?.map {
                                TokenItem(
                                    it.externalId,
                                    it.subscriptionId,
                                    carDetailsViewModel.appContext.getString(R.string.garage_coverage_key_label),
                                    it.idTag,
                                    true,
                                )
                            }
                                ?: emptyList()
                        // A subscription that is missing or has no tokens gives an empty list, so
                        // the tokens from a previous car are cleared.
                        carDetailsViewModel.tokens.set(chargingKeyList)

                        val tokenCount = chargingKeyList.size
                        val tokenDescription =
                            if (chargingKeyList.isNotEmpty()) {
                                // The count is passed twice. The first picks the plural form and
                                // the second fills the placeholder. Zero uses its own string
                                // instead of the plural.
                                carDetailsViewModel.appContext.resources.getQuantityString(
                                    R.plurals.car_details_keys_description,
                                    tokenCount,
                                    tokenCount,
                                )
                            } else {
                                carDetailsViewModel.appContext.getString(R.string.car_details_key_description_no_keys)
                            }
                        carDetailsViewModel.tokenText.set(tokenDescription)
                    }
                    Unit
                }
            7 ->
                run {
                    val fragment = target as PlugSelectFragment
                    val event = value as PlugSelectViewModel.Event?
                    if (event is PlugSelectViewModel.Event.Close) {
                        fragment.navigateBack(AppExtensions.navController(fragment))
                    }
                    Unit
                }
            8 ->
                run {
                    val sheetViewModel = target as SmartChargingSheetViewModel
                    val enabled = value as Boolean?
                    if (enabled != null) {
                        sheetViewModel.enabled.set(enabled)
                    }
                    Unit
                }
            9 ->
                run {
                    val locationRepository = target as LocationRepository
                    @Suppress("UNCHECKED_CAST")
                    val states = value as Map<String, ChargingState>?
                    val newKeys: List<String>
                    if (states != null) {
                        val changedKeys = ArrayList<String>()
                        newKeys = changedKeys
                        // Keys of the map are used both as chargingStates keys and for getSession.
                        // Each key is therefore expected to identify a session as well as a charge
                        // point.
                        for ((cpId, state) in states) {
                            val changedKey: String?
                            if (locationRepository.chargingStates[cpId] != state) {
                                changedKey =
                                    when (state.ordinal) {
                                        2, 7 -> cpId
                                        4 -> {
                                            // The charging_started event is logged only if a state
                                            // was already known for this charge point. The first
                                            // state ever seen for a charge point is reported as a
                                            // change but is not logged.
                                            if (locationRepository.chargingStates[cpId] != null) {
                                                locationRepository.sessionRepository.getSession(cpId)?.let { sessionData ->
                                                    val poiId = locationRepository.poiIdFor(sessionData.chargePointId)
                                                    val tracker = locationRepository.analytics.tracker
                                                    val bundle = Bundle()
                                                    bundle.putString("poi_id", poiId)
                                                    bundle.putString("connector_id", sessionData.connectorId)
                                                    bundle.putString("chargepoint_id", sessionData.chargePointId)
                                                    tracker.client.logEvent(bundle, "charging_started")
                                                }
                                            }
                                            cpId
                                        }
                                        5 -> cpId
                                        else -> null
                                    }
                                locationRepository.chargingStates[cpId] = state
                            } else {
                                changedKey = null
                            }
                            if (changedKey != null) {
                                changedKeys.add(changedKey)
                            }
                        }
                    } else {
                        newKeys = emptyList()
                    }
                    // This runs on every emission, including a null map or a pass where nothing
                    // changed. In those cases it receives an empty list.
                    locationRepository.scope.launch {
                        locationRepository.onChargingStatesChanged(newKeys)
                    }
                    Unit
                }
            10 ->
                run {
                    val mapSettingsViewModel = target as MapSettingsViewModel
                    val car = value as DisplayCar?
                    var descriptionRes = mapSettingsViewModel.appContext.getString(R.string.map_settings_description_default)
                    if (car != null) {
                        val preferences = mapSettingsViewModel.preferencesLazy.value
                        // The plug description is used only when an app profile id is stored.
                        // Otherwise, or when the car is null, the default description is shown.
                        if (preferences.appProfileId != null) {
                            val plugs = car.plugMask

                            val isCcs = (plugs and 0x800) == 2048
                            val isType2 = (plugs and 0x2000) == 8192
                            val isChademo = (plugs and 0x1000) == 4096

                            var plugString = ""
                            // Plug names are joined in a fixed order: CCS, Type 2, CHAdeMO. All
                            // three give "ccs, type2 & chademo". Any two give "x & y", and one
                            // gives just that name.
                            if (isCcs) {
                                plugString += mapSettingsViewModel.appContext.getString(R.string.plug_ccs)
                            }
                            if (isType2) {
                                if (plugString.isNotBlank()) {
                                    plugString += if (isChademo) ", " else " & "
                                }
                                plugString += mapSettingsViewModel.appContext.getString(R.string.plug_type2)
                            }
                            if (isChademo) {
                                if (plugString.isNotBlank()) {
                                    plugString += " & "
                                }
                                plugString += mapSettingsViewModel.appContext.getString(R.string.plug_chademo)
                            }

                            val description = mapSettingsViewModel.appContext.getString(R.string.map_settings_description)
                            // The description string is expected to take the car name first and
                            // the plug list second.
                            descriptionRes = description.format(car.carName, plugString)
                        }
                    }
                    mapSettingsViewModel.description.set(descriptionRes)
                    Unit
                }
            11 ->
                run {
                    val fragment = target as CarSelectFragment
                    val action = value as CarSelectAction?
                    if (action != null) {
                        // Both the action and the current step are matched by enum ordinal.
                        // Reordering CarSelectAction or the step enum changes which branch runs.
                        when (action.ordinal) {
                            0 ->
                                // The current step is compared by its ordinal
                                when (EnumOrdinals.ordinal(fragment.step)) {
                                    0, 1, 2 -> {
                                        fragment.showStep(1)
                                        AppExtensions.navController(fragment).l()?.a()?.d("back", "action")
                                        fragment.dismiss()
                                    }
                                    // Going back from step 3 does not leave the step. It marks
                                    // returningToPlugs and sets step 3 again on both the fragment
                                    // and the view model.
                                    3 -> {
                                        (fragment.viewModel as CarSelectViewModel).returningToPlugs.set(true)
                                        fragment.step = 3
                                        fragment.viewModel.setStep(3)
                                    }
                                }
                            1 ->
                                when (EnumOrdinals.ordinal(fragment.step)) {
                                    1 -> fragment.showStep(3)
                                    2 -> fragment.showStep(4)
                                    3 -> {
                                        val ccsSelected =
                                            (fragment.viewModel as CarSelectViewModel).ccsPlug.get()?.isSelected?.get() ?: false
                                        val chademoSelected =
                                            (fragment.viewModel as CarSelectViewModel).chademoPlug.get()?.isSelected?.get() ?: false
                                        val type2Selected =
                                            (fragment.viewModel as CarSelectViewModel).type2Plug.get()?.isSelected?.get() ?: false
                                        // The app profile is sent from the plug checkboxes, even
                                        // when no model was selected. The local preferences below
                                        // are written only when a model exists.
                                        fragment.profileViewModelLazy.value.updateAppProfile(
                                            OptionalAppProfileUpdate(
                                                chademoSelected,
                                                ccsSelected,
                                                type2Selected,
                                                type2Selected,
                                                null,
                                                fragment.selectedModel?.model,
                                                fragment.selectedMake?.make,
                                                fragment.selectedModel?.id,
                                            ),
                                        )

                                        fragment.selectedModel?.let { carModel ->
                                            fragment.preferences.userProfileCarId = carModel.id
                                            fragment.preferences.userProfileCarModel = carModel.model
                                            fragment.preferences.userProfileCarMake = fragment.selectedMake?.make
                                            fragment.preferences.userProfileCarImageUrl = carModel.imageUrl
                                            fragment.preferences.userProfileCarDisplayName = carModel.displayName
                                            // These are the same bits the other handlers test for
                                            // CCS, CHAdeMO and Type 2. For example, CCS and Type 2
                                            // selected give 2048 or 8192 = 10240.
                                            val plugs =
                                                (if (ccsSelected) 2048 else 0) or
                                                    (if (chademoSelected) 4096 else 0) or
                                                    (if (type2Selected) 8192 else 0)
                                            fragment.preferences.userProfileCarPlugMask = plugs
                                            // The car repository is refreshed only after the
                                            // preferences are written, so it reads the new car and
                                            // plug mask.
                                            fragment.carRepositoryLazy.value.refresh()
                                        }
                                        fragment.dismiss()
                                        AppExtensions.navController(fragment).l()?.a()?.d("done", "action")
                                    }
                                }
                            2 -> ro.a_2.a.a("SHOWING")
                        }
                    }
                    Unit
                }
            12 ->
                run {
                    val paymentOptionsViewModel = target as PaymentOptionsViewModel
                    @Suppress("UNCHECKED_CAST")
                    val subscriptions = value as List<Subscription>?
                    if (subscriptions != null) {
                        // Filter out subscriptions without tokens
                        val subscriptionsWithTokens = subscriptions.filter { it.idTokens.isNotEmpty() }

                        val selectedOption = paymentOptionsViewModel.selectedPaymentOption.value
                        when {
                            selectedOption == null -> {
                                // Auto-select if there are subscriptions with tokens
                                if (subscriptionsWithTokens.isNotEmpty()) {
                                    paymentOptionsViewModel.selectSubscription(subscriptionsWithTokens)
                                }
                            }
                            PaymentOptionType.isOneTimePayment(selectedOption) -> {
                                // One-time selected - auto-select if available
                                if (subscriptionsWithTokens.isNotEmpty()) {
                                    paymentOptionsViewModel.selectSubscription(subscriptionsWithTokens)
                                }
                            }
                            else -> {
                                // Subscription selected - validate it
                                val selectedExists =
                                    subscriptionsWithTokens.any {
                                        getSubscriptionPaymentOptionId(it) == selectedOption
                                    }
                                // When the selected subscription still exists and is not flat
                                // rate, but some subscription with tokens is, selectSubscription
                                // runs again so that the flat-rate one can be picked. A selection
                                // that is already flat rate is left alone.
                                if (selectedExists) {
                                    // Check if upgrade is needed - skip if user already selected flat rate
                                    val currentSub =
                                        subscriptionsWithTokens.find {
                                            getSubscriptionPaymentOptionId(it) == selectedOption
                                        }
                                    if (currentSub != null &&
                                        !currentSub.flatRateSubscription &&
                                        subscriptionsWithTokens.any { it.flatRateSubscription }
                                    ) {
                                        paymentOptionsViewModel.selectSubscription(subscriptionsWithTokens)
                                    }
                                } else {
                                    // Selected subscription not found - reset
                                    if (subscriptionsWithTokens.isNotEmpty()) {
                                        paymentOptionsViewModel.selectSubscription(subscriptionsWithTokens)
                                    } else {
                                        paymentOptionsViewModel.selectPaymentOption(null, true)
                                    }
                                }
                            }
                        }
                    }
                    Unit
                }
            13 ->
                run {
                    val powerViewModel = target as PowerViewModel
                    val zone = value as ElectricityZone?
                    if (powerViewModel.selectedZone != zone) {
                        powerViewModel.selectedZone = zone
                        // The zone is dereferenced with !!, so a change to null throws here, after
                        // selectedZone has already been set.
                        powerViewModel.zoneName.setValue(powerViewModel.context.getString(zone!!.stringRes))
                        powerViewModel.zoneIcon.setValue(
                            h.a_2.a(powerViewModel.context, zone.drawableRes),
                        )
                        powerViewModel.viewModelScope.launch {
                            powerViewModel.loadEnergyZoneForecast()
                        }
                    }
                    Unit
                }
            14 -> onCarChanged(value)
            15 ->
                run {
                    val chargingDetailsViewModel = target as ChargingDetailsViewModel
                    @Suppress("UNCHECKED_CAST")
                    val sessions = value as List<ScheduleAndTransactionData>?
                    if (sessions != null) {
                        val foundTxn =
                            sessions.find {
                                // A transaction matches only when its connector id is non-null and
                                // equal. The null check stops a null connectorId in the view model
                                // from matching a transaction without one.
                                it.chargePointId == chargingDetailsViewModel.chargePointId &&
                                    it.connectorId != null &&
                                    it.connectorId == chargingDetailsViewModel.connectorId
                            }

                        foundTxn?.let {
                            if (it.isActive) {
                                // The consumption is shown with one decimal, for example 12.345
                                // becomes "12.3". The format uses the default locale, so the
                                // decimal separator can be a comma.
                                chargingDetailsViewModel.consumptionText.set("%.1f".format(it.transactionData.consumption))
                                chargingDetailsViewModel.chargingStartTime = it.chargingStartTimeStamp
                                chargingDetailsViewModel.chargingState = it.chargingState
                            } else {
                                // A matching transaction that is no longer active closes the
                                // screen. When nothing matches, the screen is left unchanged.
                                chargingDetailsViewModel.viewModelScope.launch {
                                    chargingDetailsViewModel.handleBack()
                                }
                            }
                        }
                    }
                    Unit
                }
            16 ->
                run {
                    val overviewViewModel = target as OverviewViewModel
                    val refreshing = value as Boolean?
                    if (refreshing != null) {
                        overviewViewModel.isRefreshing.set(refreshing)
                    }
                    Unit
                }
            17 -> {
                val itemListViewModel = target as ItemListViewModel
                val items = value as List<*>?
                if (items != null) {
                    // The adapter gets the new list and redraws fully. The loading state is set to
                    // true whenever the list is empty.
                    val adapter = itemListViewModel.itemsLazy.value
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                    itemListViewModel.loadingState.set(items.isEmpty())
                }
                Unit
            }
            18 ->
                run {
                    val electricityPriceViewModel = target as ElectricityPriceViewModel
                    val newZone = value as ElectricityZone?
                    if (electricityPriceViewModel.selectedZone != newZone) {
                        electricityPriceViewModel.selectedZone = newZone
                        electricityPriceViewModel.isLoading.setValue(true)
                        electricityPriceViewModel.prices.setValue(null)
                        electricityPriceViewModel.hasError.setValue(false)
                        electricityPriceViewModel.viewModelScope.launch(yk.r0_2.a) {
                            electricityPriceViewModel.loadEnergyZoneForecast()
                        }
                    }
                    Unit
                }
            19 ->
                run {
                    val profileViewModel = target as ProfileViewModel
                    val authState = value as AuthState?
                    if (authState != null) {
                        val ordinal = authState.ordinal
                        // The profile is rebuilt from preferences only for the AuthState values at
                        // ordinals 1 and 4. Reordering AuthState changes when this runs. A remote
                        // refresh follows only for SIGNED_IN.
                        if (ordinal == 1 || ordinal == 4) {
                            val appProfile = profileViewModel.appProfile
                            // Without an app profile, nothing is published from preferences, and
                            // only the SIGNED_IN refresh below can fill the profile.
                            if (appProfile != null) {
                                val prefs = profileViewModel.preferences
                                val savedEmail = prefs.userEmail
                                if (savedEmail != null) {
                                    profileViewModel.updateUserEmail(savedEmail)
                                }

                                val userProfile =
                                    CustomerProfile(
                                        prefs.userFirstName,
                                        prefs.userLastName,
                                        prefs.userEmailAddress,
                                        appProfile,
                                        (prefs.userProfileCarPlugs and 0x1000) == 4096,
                                        (prefs.userProfileCarPlugs and 0x800) == 2048,
                                        (prefs.userProfileCarPlugs and 0x2000) == 8192,
                                        (prefs.userProfileCarPlugs and 0x2000) == 8192,
                                        prefs.userEmail,
                                        prefs.userPhone,
                                        prefs.userProfileCarModel,
                                        prefs.userProfileCarMake,
                                        prefs.userProfileCarId,
                                    )
                                profileViewModel.profile.setValue(userProfile)
                                profileViewModel.profileState.setValue(ProfileState.PROFILE_AVAILABLE)
                            }

                            if (authState == AuthState.SIGNED_IN) {
                                profileViewModel.scope.launch(yk.r0_2.b) {
                                    profileViewModel.refreshProfile()
                                }
                            }
                        }
                    }
                    Unit
                }
            20 ->
                run {
                    val scheduleViewModel = target as ScheduleViewModel
                    @Suppress("UNCHECKED_CAST")
                    val stations = value as List<Installation>?
                    if (stations != null) {
                        // Only installations whose id matches the view model are used. If several
                        // match, each one overwrites scheduleInstallation and chargeFactors in
                        // turn, and the last one wins.
                        stations.mapNotNull { station ->
                            if (scheduleViewModel.installationId == station.installationId) {
                                station
                            } else {
                                null
                            }
                        }.forEach { station ->
                            val weeklySchedule = station.smartChargingData?.weeklySchedule
                            val scheduleList = mutableListOf<FlexSchedule>()

                            // The hour is read from the first two characters of startTime, so
                            // "07:30" gives 7. A missing schedule, day or start time falls back to
                            // 23. A startTime shorter than two characters throws
                            // StringIndexOutOfBoundsException, and non-digit characters throw
                            // NumberFormatException.
                            val sundayHour = weeklySchedule?.sunday?.startTime?.substring(0, 2)?.toInt() ?: 23
                            // The list is filled by index from Sunday at 0 to Saturday at 6.
                            // chargeFactors below is rebuilt in this same order, so its positions
                            // line up with scheduleList.
                            scheduleList.add(0, FlexSchedule(ObservableInt(sundayHour)))

                            val mondayHour = weeklySchedule?.monday?.startTime?.substring(0, 2)?.toInt() ?: 23
                            scheduleList.add(1, FlexSchedule(ObservableInt(mondayHour)))

                            val tuesdayHour = weeklySchedule?.tuesday?.startTime?.substring(0, 2)?.toInt() ?: 23
                            scheduleList.add(2, FlexSchedule(ObservableInt(tuesdayHour)))

                            val wednesdayHour = weeklySchedule?.wednesday?.startTime?.substring(0, 2)?.toInt() ?: 23
                            scheduleList.add(3, FlexSchedule(ObservableInt(wednesdayHour)))

                            val thursdayHour = weeklySchedule?.thursday?.startTime?.substring(0, 2)?.toInt() ?: 23
                            scheduleList.add(4, FlexSchedule(ObservableInt(thursdayHour)))

                            val fridayHour = weeklySchedule?.friday?.startTime?.substring(0, 2)?.toInt() ?: 23
                            scheduleList.add(5, FlexSchedule(ObservableInt(fridayHour)))

                            val saturdayHour = weeklySchedule?.saturday?.startTime?.substring(0, 2)?.toInt() ?: 23
                            scheduleList.add(6, FlexSchedule(ObservableInt(saturdayHour)))

                            scheduleViewModel.scheduleInstallation.set(
                                ScheduleInstallation(
                                    station.installationId,
                                    ObservableField("Home"),
                                    station.address.streetName ?: "",
                                    "${station.address.postalCode} ${station.address.city}",
                                    station.chargeBoxId,
                                    station.connectorId,
                                    scheduleList,
                                ),
                            )

                            station.address.streetName?.let { streetName ->
                                scheduleViewModel.streetName.set(streetName)
                            }

                            if (!scheduleViewModel.isInitialized.get()) {
                                scheduleViewModel.initialize()
                            }

                            // chargeFactors is cleared before refilling, so it always ends up
                            // holding exactly seven entries for the installation handled last.
                            scheduleViewModel.chargeFactors.clear()
                            val hours = scheduleList.map { it.hour.get() }
                            for (hour in hours) {
                                // Weights each day's start hour. An hour of 20 or later gives
                                // 10/10 = 1.0. Hour 15 gives 10/(5+10) ≈ 0.667, and hour 0 gives
                                // 10/30 ≈ 0.333. The max keeps the divisor at 10 or more, so for
                                // hours 0..23 every factor lies between 1/3 and 1.0.
                                scheduleViewModel.chargeFactors.add(10f / (max(20 - hour, 0) + 10))
                            }
                        }
                    }
                    Unit
                }
            21 ->
                run {
                    val fragment = target as SettingsFragment
                    val event = value as SettingsViewModel.Event?
                    when (event) {
                        is SettingsViewModel.Event.Back -> {
                            fragment.navigateBack(AppExtensions.navController(fragment))
                        }
                        is SettingsViewModel.Event.InstallationSelected -> {
                            val installation = event.installation
                            // Installations that should see the newer charging details navigate
                            // there. All others open the smart charging sheet, which needs the
                            // fragment to still be attached to an activity.
                            if (!installation.shouldSeeIOV2ChargingDetails) {
                                val installationId = installation.installationId
                                val name = event.name
                                // If the fragment has no activity, the event is dropped without
                                // showing anything.
                                fragment.activity?.let { activity ->
                                    fragment.trackScreen("SmartChargingSheetDialog")
                                    SmartChargingSheetDialog
                                        .newInstance(
                                            installationId,
                                            name,
                                            fragment,
                                            SmartChargingCallback(fragment),
                                        ).show(
                                            activity.supportFragmentManager,
                                            "smart_charging_sheet_dialog_fragment",
                                        )
                                }
                            } else {
                                val pair = ChargeBoxConnectorPair(
                                    installation.chargeBoxId,
                                    installation.connectorId,
                                )
                                val action = SettingsDirections.ToChargingDetails(pair.chargeBoxId, pair.connectorId)
                                val navController = AppExtensions.navController(fragment)
                                AppExtensions.navigateSafely(navController, action, null)
                            }
                        }
                        is SettingsViewModel.Event.LogoutRequested -> {
                            fragment.activity?.let { activity ->
                                fragment.trackScreen("LogoutDialog")
                                AlertDialog
                                    .Builder(activity)
                                    .setMessage(fragment.resources.getString(R.string.logout_confirmation_dialog_description))
                                    .setPositiveButton(
                                        fragment.resources.getString(R.string.logout_confirmation_dialog_confirm),
                                        PositiveButtonListener(fragment, 1),
                                    ).setNegativeButton(
                                        fragment.resources.getString(R.string.logout_confirmation_dialog_cancel),
                                        NegativeButtonListener(fragment, 1),
                                    ).setOnDismissListener(LogoutDismissListener(fragment))
                                    .show()
                            }
                        }
                        is SettingsViewModel.Event.LoginRequested -> {
                            val navController = AppExtensions.navController(fragment)
                            AppExtensions.navigateSafely(navController, g5.a_2(R.id.settingsScreen_to_AuthScreen), null)
                        }
                        is SettingsViewModel.Event.DeleteAccountRequested -> {
                            val navController = AppExtensions.navController(fragment)
                            AppExtensions.navigateSafely(navController, g5.a_2(R.id.settingsScreen_to_AccountDeletionScreen), null)
                        }
                        is SettingsViewModel.Event.ShowFeatureFlags -> {
                            val featureFlags = fragment.featureFlagsLazy.value
                            // requireContext throws if the fragment is detached, and the cast
                            // expects the host to be an AppCompatActivity.
                            val activity = fragment.requireContext() as AppCompatActivity
                            featureFlags.b.show(activity.supportFragmentManager, "io.shortcut.featureflags.ui.UiFeatureFlagView")
                        }
                        is SettingsViewModel.Event.FeatureFlagPassword -> {
                            fragment.activity?.let { activity ->
                                zh.a_2().show(activity.supportFragmentManager, "feature_flag_ui_password_dialog")
                            }
                        }
                        is SettingsViewModel.Event.BririFen -> {
                            val subscriptionId = event.subscriptionId
                            fragment.activity?.let { activity ->
                                BririFenBottomSheet().also { bottomSheet ->
                                    val bundleOf = Bundle()
                                    // The bottom sheet reads the subscription id from its
                                    // arguments under this key, so the key must match on both
                                    // sides.
                                    bundleOf.putString("subscription_id_key", subscriptionId)
                                    bottomSheet.arguments = bundleOf
                                }.show(
                                    activity.supportFragmentManager,
                                    "power_subscription_bottom_sheet_dialog_fragment",
                                )
                            }
                        }
                        is SettingsViewModel.Event.LorvoLor -> {
                            val navController = AppExtensions.navController(fragment)
                            AppExtensions.navigateSafely(navController, g5.a_2(R.id.settingsScreen_to_LorvoLorScreen), null)
                        }
                        else -> { /* No action */ }
                    }
                    Unit
                }
            22 ->
                run {
                    val screen = target as ChargingSessionScreen
                    @Suppress("UNCHECKED_CAST")
                    val sessions = value as Map<String, SessionData>?
                    if (sessions != null) {
                        val myData = sessions[screen.sessionArgs().sessionKey]
                        myData?.let { sessionData ->
                            // The screen stays open while the session is in progress
                            when (sessionData.state) {
                                ChargingState.STARTING,
                                ChargingState.CHARGING,
                                ChargingState.STOPPING,
                                -> {}
                                else -> screen.closeHandle?.close()
                            }
                        }
                    }
                    Unit
                }
            23 ->
                run {
                    val startChargingViewModel = target as StartChargingViewModel
                    val paymentOptionId = value as String?
                    if (paymentOptionId != null &&
                        startChargingViewModel.chargingViewModel().status.value != SessionStatus.CANCELLED
                    ) {
                        // Payment is required only for a one-time payment option that has not been
                        // confirmed yet. Any subscription option hides the payment info.
                        startChargingViewModel.requiresPayment =
                            PaymentOptionType.isOneTimePayment(paymentOptionId) && !startChargingViewModel.paymentConfirmed.get()
                        startChargingViewModel.showPaymentInfo.set(startChargingViewModel.requiresPayment)
                    }
                    Unit
                }
            24 ->
                run {
                    val fragment = target as StationSelectionFragment
                    val action = value as StationSelectionAction?
                    if (action != null) {
                        // The action is matched by ordinal. Ordinal 1 and any ordinal above 2 do
                        // nothing here.
                        when (action.ordinal) {
                            0 -> {
                                val navController = AppExtensions.navController(fragment)
                                val selectedId = (fragment.viewModel as StationSelectionViewModel).selectedId
                                AppExtensions.navigateSafely(
                                    navController,
                                    StationSelectionDirections.ToCharging(selectedId ?: 0, false, null, false),
                                    null,
                                )
                            }
                            2 -> AppExtensions.navController(fragment).r()
                        }
                    }
                    Unit
                }
            else -> onFlagChanged(value)
        }
    }

    private fun onCarChanged(value: Any?) {
        val carOverviewViewModel = target as AccountViewModel
        val car = value as DisplayCar?
        if (car != null &&
            (carOverviewViewModel.searchQuery != car.subscriptionId || carOverviewViewModel.userEmail != car.carId)
        ) {
            carOverviewViewModel.searchQuery = car.subscriptionId
            carOverviewViewModel.navisionId = car.subscription?.navisionId
            carOverviewViewModel.userEmail = car.carId
            carOverviewViewModel.nameText.set(car.carName)
            carOverviewViewModel.emailText.set(getProductNameElseGo(car.subscription, carOverviewViewModel.contextLazy.value))
            val heightPx = carOverviewViewModel.contextLazy.value.resources.getDimensionPixelSize(R.dimen.unitx8)
            val imageUrlString = car.imageUrl
            // A blank image URL leaves the previous phoneText untouched. Otherwise the height is
            // added as query "h", using the unitx8 dimension.
            if (imageUrlString.isNotBlank()) {
                carOverviewViewModel.phoneText.set(
                    Uri
                        .parse(imageUrlString)
                        .buildUpon()
                        .appendQueryParameter("h", heightPx.toString())
                        .build()
                        .toString(),
                )
            }

            carOverviewViewModel.tokenFeatureEnabled.set(car.isAppProfileCar)
            carOverviewViewModel.navigator?.onSubscriptionSelected(car.subscriptionId)

            // A missing subscription or missing tokens gives an empty list, which also switches
            // the text below to the no-keys string.
            val chargingKeyList =
                car.subscription
                    ?.idTokens
                    ?.map {
                        TokenItem(
                            it.externalId,
                            it.subscriptionId,
                            carOverviewViewModel.contextLazy.value.getString(R.string.garage_coverage_key_label),
                            it.idTag,
                            true,
                        )
                    }
                    ?: emptyList()
            carOverviewViewModel.tokens.set(chargingKeyList)

            val tokenCount = chargingKeyList.size
            val tokenDescription =
                if (chargingKeyList.isNotEmpty()) {
                    carOverviewViewModel.contextLazy.value.resources.getQuantityString(
                        R.plurals.car_details_keys_description,
                        tokenCount,
                        tokenCount,
                    )
                } else {
                    carOverviewViewModel.contextLazy.value.getString(R.string.car_details_key_description_no_keys)
                }
            carOverviewViewModel.tokenText.set(tokenDescription)
        }
        Unit
    }

    private fun onFlagChanged(value: Any?) {
        val featureSheet = target as FeatureSheet
        // A null value leaves the sheet's enabled state unchanged.
        val flagState = value as l7.p_2?
        if (flagState != null) {
            (featureSheet.viewModel as FeatureSheetViewModel).enabled.set(
                flagState.b && flagState.c,
            )
        }
    }
}
