/*
 * Routes every value a LiveData emits to one of many handlers, chosen by the integer kind fixed
 * when the observer is built. Each handler casts target to the single type it expects, reads the
 * value, and then writes observable fields, LiveData, adapters, notifications or caches, or it
 * navigates or shows dialogs. Kinds 0 to 24 are handled inline, except 14, which goes to
 * onCarChanged; any other kind falls through to onFlagChanged. Because kind never changes, one
 * instance always runs the same branch, and a target of the wrong type fails with a
 * ClassCastException on the first emission. Several handlers launch coroutines, so their follow-up
 * work finishes after onChanged has returned.
 */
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
import app.garage.GarageViewModel as CarDetailsViewModel
import app.garage.PlugTypeComparator as PlugItemComparator
import app.carselect.SlideState as CarSelectAction
import app.carselect.OnboardingViewModel as CarSelectViewModel
import app.carselect.PlugOption as PlugItem
import charging.ChargingSessionScreen
import app.station.QuickChargeStationViewModel as StartChargingViewModel
import app.station.ChargeLottieState as StationSelectionAction
import app.station.StationSelectionDirections
import app.station.AnimationViewModel as StationSelectionViewModel
import sessions.SessionStatus
import com.google.android.material.snackbar.Snackbar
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
import app.lorvolor.ui.StoredCardBottomSheet as FeatureSheet
import app.lorvolor.ui.StoredCardViewModel as FeatureSheetViewModel
import garage.aldevia.AldeViaViewModel as GarageViewModel
import kotlinx.coroutines.launch
import app.location.LocationRepository
import app.location.MapRepository
import app.mapfilter.MapFilterViewModel as MapSettingsViewModel
import paymentoptions.PaymentOptionsRepository as PaymentOptionsViewModel
import app.carselect.OnboardingViewModel
import app.power.PowerForecastViewModel as PowerViewModel
import app.bririfen.BririFenFragment as BririFenBottomSheet
import app.dialog.DialogClickListener as PositiveButtonListener
import app.dialog.ScheduleViewModel
import app.session.Session as ChargingState
import app.session.SessionInfo as SessionData
import settings.SettingsDirections
import settings.SettingsViewModel2
import settings.FragmentCloseAction as SmartChargingCallback
import installations.SmartChargingSheet as SmartChargingSheetDialog
import installations.SmartChargingSheetViewModel
import app.content.AccountViewModel
import app.content.ChargingDetailsViewModel
import app.content.ProfileForecastViewModel as ElectricityPriceViewModel
import app.content.NewsFeedViewModel as ItemListViewModel
import app.di.MainViewModel as OverviewViewModel
import app.content.ProfileState
import app.content.ProfileViewModel
import app.content.ProfileManager
import kotlin.math.max

// One observer class whose handler is chosen by [kind]; [target] is the object the handler updates.
class DispatchingObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {
    /**
     * LiveData delivers values on the main thread, so every handler below may touch views,
     * LiveData setValue and fragments directly; null values are passed through, and most branches
     * treat null as "nothing to do".
     */
    override fun onChanged(value: Any?) {
        // The branch is picked by kind alone; value is cast inside each branch, so the caller must
        // pair each kind with the LiveData type that branch expects.
        when (kind) {
            // Kind 0 forwards the value unchanged, null included, into another MutableLiveData, so
            // that LiveData mirrors the observed one emission for emission.
            0 -> (target as androidx.lifecycle.MutableLiveData<Any?>).setValue(value)
            1 ->
                run {
                    // Kind 1 keeps the garage car list in step with the emitted list and, when
                    // nothing is selected yet, adopts the car that subscriptionService currently
                    // marks as selected.
                    val garageViewModel = target as GarageViewModel
                    @Suppress("UNCHECKED_CAST")
                    val cars = value as List<DisplayCar>?
                    if (cars != null) {
                        // Clearing before addAll makes the list mirror the latest emission instead
                        // of growing with each one; a null emission skips this and leaves the
                        // previous list in place.
                        garageViewModel.cars.clear()
                        garageViewModel.cars.addAll(cars)
                        // The selected car is only pulled in while both selection ids are empty,
                        // so once the user has a selection, later list updates never override it.
                        if (garageViewModel.selectedSubscriptionId.isEmpty() && garageViewModel.selectedCarId.isEmpty()) {
                            val car = garageViewModel.subscriptionService.selectedCar.value
                            // With both selected ids empty, this holds unless the car's ids are
                            // empty too; for example, selectedSubscriptionId "" and
                            // car.subscriptionId "S1" lead to selectCar("S1").
                            if (car != null &&
                                (garageViewModel.selectedSubscriptionId != car.subscriptionId || garageViewModel.selectedCarId != car.carId)
                            ) {
                                // Only the subscription id is handed over; selectCar is expected
                                // to fill in selectedCarId itself.
                                garageViewModel.selectCar(car.subscriptionId)
                            }
                        }
                    }
                    Unit
                }
            2 ->
                run {
                    // Kind 2 copies a non-null login flag into the fragment's AuthViewModel; a
                    // null emission leaves loggedIn as it was.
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
                    // Kind 3 dismisses the snackbar only on true; false and null both leave it
                    // showing.
                    val snackbarRoot = target as Snackbar
                    val shouldDismiss = value as Boolean?
                    if (shouldDismiss != null && shouldDismiss) {
                        snackbarRoot.dismiss()
                    }
                    Unit
                }
            4 ->
                run {
                    // Kind 4 rebuilds the consumption filter options, re-applies the current
                    // filter and refreshes the allowance summary from the full session list.
                    val consumptionViewModel = target as ConsumptionViewModel
                    @Suppress("UNCHECKED_CAST")
                    val sessions = value as List<ConsumptionSessionData>?
                    if (sessions != null) {
                        // True when at least one session is off-network; an empty list gives
                        // false.
                        consumptionViewModel.hasHomeSessions.set(sessions.any { !it.onNetwork })
                        // When no home session exists, the at-home filter is switched off, so it
                        // cannot stay selected while matching nothing.
                        if (!consumptionViewModel.hasHomeSessions.get()) {
                            consumptionViewModel.filterSummary.atHomeSelected.set(false)
                        }

                        // Home locations, one per charge point
                        val homeSessionsData =
                            sessions.filter { !it.onNetwork }.distinctBy { it.chargePointId }
                        // One HOME item per distinct chargePointId (distinctBy keeps the first
                        // session seen); a missing locationName falls back to the localized
                        // unknown-home label.
                        val locationItems =
                            homeSessionsData.map {
                                FilterItem(
                                    id = it.chargePointId,
                                    name = it.locationName
                                        ?: consumptionViewModel.appContext.getString(R.string.consumption_filter_unknown_home),
                                    type = SessionPaymentOption.HOME,
                                    chargePointId = it.chargePointId,
                                )
                            }

                        // Get token locations (checkbox state matters)
                        val tokenItems =
                            if (consumptionViewModel.useSubscriptionFilter.get()) {
                                // Checkbox ON: Separate cards with car names
                                val cars = consumptionViewModel.carRepositoryLazy.value.carList.value
                                // Cars are keyed by subscriptionId so token items can show a car
                                // name; if the car list has no value yet, the map is null and no
                                // names are added.
                                val garageMap = cars?.associateBy { it.subscriptionId }

                                // Only on-network TOKEN sessions with a non-blank subscriptionId
                                // count here, one item per subscription.
                                val tokenSessionsData =
                                    sessions
                                        .filter { it.onNetwork && it.paymentOption == SessionPaymentOption.TOKEN }
                                        .filter { !it.subscriptionId.isNullOrBlank() }
                                        .distinctBy { it.subscriptionId }

                                // Sessions are grouped by productId, and a null productId forms
                                // its own group.
                                val productGroups = tokenSessionsData.groupBy { it.productId }
                                // A product with one subscription is shown by product name alone;
                                // with several, each gets its car name in parentheses, e.g.
                                // product "Basic" with cars "Red" and "Blue" gives "Basic (Red)"
                                // and "Basic (Blue)"; a car with no name or a blank name yields
                                // plain "Basic".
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

                                            // The item's id is the subscription, so the selection
                                            // tracks each subscription separately, while productId
                                            // is kept for matching sessions.
                                            FilterItem(
                                                id = session.subscriptionId ?: "unknown",
                                                name = carName,
                                                type = SessionPaymentOption.TOKEN,
                                                productId = session.productId,
                                                subscriptionId = session.subscriptionId,
                                            )
                                        }
                                    }
                                // The items come out group by group, in the order in which the
                                // groups first appeared in the session list.
                                expandedItems
                            } else {
                                // Checkbox OFF: Group by product ID only
                                val tokenSessionsData =
                                    sessions
                                        .filter { it.onNetwork && it.paymentOption == SessionPaymentOption.TOKEN }
                                        .distinctBy { it.productId }
                                // With the checkbox off, there is one item per distinct productId,
                                // and sessions with a blank subscription are included; a null
                                // productId gives the id "unknown".
                                tokenSessionsData.map {
                                    FilterItem(
                                        id = it.productId ?: "unknown",
                                        name = it.productName,
                                        type = SessionPaymentOption.TOKEN,
                                        productId = it.productId,
                                    )
                                }
                            }

                        // The final order is token items, then home locations, then the credit
                        // card item if one is added below.
                        var filterItems = tokenItems + locationItems

                        // Add credit card option if any credit card sessions exist
                        if (
                            sessions.any {
                                it.paymentOption == SessionPaymentOption.CREDITCARD
                            }
                        ) {
                            // A single fixed-id item covers all credit card sessions, however many
                            // there are.
                            val creditCardItem =
                                FilterItem(
                                    id = "creditcard",
                                    name = consumptionViewModel.appContext.getString(R.string.consumption_filter_credit_cards),
                                    type = SessionPaymentOption.CREDITCARD,
                                )
                            // The item is appended last, so it follows the home locations in the
                            // list.
                            filterItems = filterItems + creditCardItem
                        }

                        // The new option list is stored first; submit then receives either
                        // allFilters() or selectedFilters(), depending on whether showAll is set.
                        val filterSelection = consumptionViewModel.filterSummary
                        filterSelection.filters = filterItems
                        filterSelection.submit(
                            if (filterSelection.showAll.get()) filterSelection.allFilters() else filterSelection.selectedFilters(),
                        )
                        // Re-applying currentFilter refreshes the shown sessions against the new
                        // data without changing the user's choice.
                        consumptionViewModel.applyFilter(consumptionViewModel.currentFilter)

                        // The remote-config double is truncated toward zero by toInt, so 50.9
                        // becomes 50.
                        val allowance = consumptionViewModel.preferences.remoteConfig.getDouble("clever_mini_allowance").toInt()
                        // Only sessions whose productId appears in the stored id set count against
                        // the allowance; an empty set gives an empty list here.
                        val cleverMiniSessionsData =
                            sessions.filter {
                                consumptionViewModel.preferences.getCleverMiniIds().contains(it.productId)
                            }
                        // The month, used kWh, difference text and price all come from
                        // getCleverMiniData, given the same truncated allowance.
                        val cleverMiniData = cleverMiniSessionsData.getCleverMiniData(consumptionViewModel.appContext, allowance)
                        consumptionViewModel.cleverMiniMonth.set(cleverMiniData.month)

                        // The comparison is strict: using exactly the allowance shows the
                        // remaining message. With allowance 50, 62 kWh takes this branch and 50
                        // kWh takes the else branch.
                        if (cleverMiniData.kwh > allowance) {
                            consumptionViewModel.cleverMiniMessage.set(
                                consumptionViewModel.appContext
                                    .getString(R.string.clever_mini_charged_extra_bold, cleverMiniData.kwhDiffString),
                            )
                            // The extra-kWh text reuses the same difference string as the message,
                            // formatted as a kWh amount.
                            consumptionViewModel.cleverMiniExtraKwh.set(
                                consumptionViewModel.appContext.getString(R.string.consumption_x_kwh, cleverMiniData.kwhDiffString),
                            )
                            // The price, like the extra-kWh text, is only written in this branch;
                            // the remaining branch leaves both at their earlier values.
                            consumptionViewModel.cleverMiniPrice.set(cleverMiniData.price)
                            // handleCleverMiniLimitReached runs in viewModelScope after onChanged
                            // returns, is cancelled when the view model is cleared, and is
                            // launched again on every emission that is still over the limit.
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
                    // Kind 5 refreshes the charging notifications the service has already posted,
                    // using the latest session data map.
                    val service = target as NorriNiaService
                    @Suppress("UNCHECKED_CAST")
                    val sessionStates = value as Map<String, SessionData>?
                    if (sessionStates != null) {
                        // Map keys are ignored; each session is identified by its own id.
                        for (state in sessionStates.values) {
                            // vendorInfoBySession caches the location name and vendor per session,
                            // so the location lookup runs only once per session.
                            if (!service.vendorInfoBySession.containsKey(state.id)) {
                                // Stops handling the whole update when a location is unknown
                                val location = service.mapRepository.findLocationByChargePoint(state.chargePointId) ?: return
                                logging.AppLogger.log("handleSessionDataUpdates: Location ${location.id}")
                                // The vendor falls back to KEBA when the location has no EVSE
                                // entry for this charge point or that entry has no vendorType.
                                val vendor = location.evses[state.chargePointId]?.vendorType ?: VendorType.KEBA
                                // The cache entry is written before the notification is built, so
                                // buildNotificationData can find it for this session.
                                service.vendorInfoBySession[state.id] = Pair(location.name, vendor)
                            }
                            // The start time is passed as epoch milliseconds, or null if it is
                            // unknown, together with a flag that is true only for the STOPPED
                            // state; a null result skips the update.
                            val chargingNotificationData =
                                service.buildNotificationData(
                                    state.id,
                                    state.chargePointId,
                                    state.connectorId,
                                    state.startTime?.time,
                                    state.energy,
                                    state.state == ChargingState.STOPPED,
                                )
                            // Notifications are only touched while the service's lifecycle is at
                            // least CREATED, and only for ids that already have a builder, so this
                            // path never posts a new notification.
                            if (chargingNotificationData != null && service.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {
                                service.notificationBuilders[chargingNotificationData.notificationId]?.let { notificationBuilder ->
                                    notificationBuilder.setSubText(chargingNotificationData.timeElapsedText)
                                    notificationBuilder.setContentText(chargingNotificationData.consumptionText)
                                    // Finished sessions, as judged by isFinished rather than the
                                    // STOPPED flag above, become dismissible and lose their action
                                    // buttons.
                                    if (AppExtensions.isFinished(state.state)) {
                                        notificationBuilder.setOngoing(false)
                                        notificationBuilder.clearActions()
                                    }

                                    // The same builder object is stored back under its id, so the
                                    // next update keeps building on the text set here.
                                    service.notificationBuilders[chargingNotificationData.notificationId] = notificationBuilder
                                    val notification = notificationBuilder.build()
                                    // Posting with an existing id replaces that notification in
                                    // place instead of adding a second one.
                                    service.notificationManager.notify(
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
                    // Kind 6 fills the car details screen for the newly selected car: label,
                    // image, plug list, name and charging keys.
                    val carDetailsViewModel = target as CarDetailsViewModel
                    val car = value as DisplayCar?
                    if (car != null) {
                        // The label is derived from the car's subscription through
                        // getProductNameElseGo.
                        carDetailsViewModel.selectedLabel.set(getProductNameElseGo(car.subscription, carDetailsViewModel.context.value))

                        val subscriptionId = car.subscriptionId
                        @Suppress("UNCHECKED_CAST")
                        val carDetails =
                            (carDetailsViewModel.displayCars.value as List<DisplayCar>).find { it.subscriptionId == subscriptionId }
                        // The details come from displayCars by subscriptionId; if no match is
                        // found, the image, plugs and name keep their previous values, but the
                        // tokens below are still updated.
                        if (carDetails != null) {
                            // The pixel height of unitx4 is added as an h query parameter, so a
                            // URL with no query and a height of 96 gains ?h=96.
                            val heightPx = carDetailsViewModel.context.value.resources.getDimensionPixelSize(R.dimen.unitx4)
                            // A blank image URL leaves the previous carImageUrl in place.
                            if (carDetails.imageUrl.isNotBlank()) {
                                carDetailsViewModel.carImageUrl.set(
                                    Uri
                                        .parse(carDetails.imageUrl)
                                        .buildUpon()
                                        .appendQueryParameter("h", heightPx.toString())
                                        .build()
                                        .toString(),
                                )
                            }
                            // Each check tests one bit of plugMask and compares it with the same
                            // value in decimal: 0x2000 is 8192, 0x800 is 2048 and 0x1000 is 4096.
                            // A mask of 0x2800 therefore gives Type 2 and CCS but not CHAdeMO.
                            val plugMask = carDetails.plugMask
                            val hasType2 = (plugMask and 0x2000) == 8192
                            val hasCcs = (plugMask and 0x800) == 2048
                            val hasChademo = (plugMask and 0x1000) == 4096
                            // All three plug items are always built; each gets 0 as its first
                            // argument when present and 8 when absent, and its presence again as
                            // the last argument.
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
                            // The items are ordered by PlugItemComparator before they are
                            // published, so the display order comes from the comparator, not from
                            // the list above.
                            carDetailsViewModel.plugTypes.set(plugItems.sortedWith(PlugItemComparator<PlugItem>()))
                            // The car name is taken from the matched details entry, not from the
                            // emitted car.
                            carDetailsViewModel.carName.set(carDetails.carName)
                        }

                        // Update tokens for the new car
                        val chargingKeyList =
                            car.subscription?.idTokens?.map {
                                // One key item per id token, all sharing the same localized label;
                                // a null subscription or idTokens list gives an empty list.
                                TokenItem(
                                    it.externalId,
                                    it.subscriptionId,
                                    carDetailsViewModel.context.value.getString(R.string.garage_coverage_key_label),
                                    it.idTag,
                                    true,
                                )
                            }
                                ?: emptyList()
                        // The token list is set even when it is empty, so keys from a previously
                        // selected car are cleared.
                        carDetailsViewModel.tokens.set(chargingKeyList)

                        // The count serves both as the plural quantity and as the format argument,
                        // so 3 keys picks the plural form for 3 and prints "3"; an empty list uses
                        // a separate no-keys string instead.
                        val tokenCount = chargingKeyList.size
                        val tokenDescription =
                            if (chargingKeyList.isNotEmpty()) {
                                carDetailsViewModel.context.value.resources.getQuantityString(
                                    R.plurals.car_details_keys_description,
                                    tokenCount,
                                    tokenCount,
                                )
                            } else {
                                carDetailsViewModel.context.value.getString(R.string.car_details_key_description_no_keys)
                            }
                        carDetailsViewModel.tokenLabel.set(tokenDescription)
                    }
                    Unit
                }
            7 ->
                run {
                    // Kind 7 looks only at the first element of the emitted pair; only CLOSE pops
                    // the back stack, and other events or a null pair are ignored.
                    val fragment = target as PlugSelectFragment
                    val event = (value as Pair<*, *>?)?.first
                    if (event == OnboardingViewModel.Command.CLOSE) {
                        AppExtensions.navController(fragment).popBackStack()
                    }
                    Unit
                }
            8 ->
                run {
                    // Kind 8 copies a non-null flag into the sheet's toggle; null leaves the
                    // toggle unchanged.
                    val sheetViewModel = target as SmartChargingSheetViewModel
                    val enabled = value as Boolean?
                    if (enabled != null) {
                        sheetViewModel.isToggleEnabled.set(enabled)
                    }
                    Unit
                }
            9 ->
                run {
                    // Kind 9 updates the repository's per-charge-point state cache, collects the
                    // charge points whose new state matters to the map, and hands them to
                    // updateStateLocations.
                    val locationRepository = target as MapRepository
                    @Suppress("UNCHECKED_CAST")
                    val states = value as Map<String, ChargingState>?
                    val newKeys: List<String>
                    // A null emission still leads to an update call, with an empty list.
                    if (states != null) {
                        val changedKeys = ArrayList<String>()
                        newKeys = changedKeys
                        for ((cpId, state) in states) {
                            val changedKey: String?
                            if (locationRepository.chargingStates[cpId] != state) {
                                // Only the new state's ordinals 2, 4, 5 and 7 report the charge
                                // point; other changed states update the cache silently. For
                                // example, "A" cached at ordinal 1 and now at ordinal 4 logs an
                                // event and is reported.
                                changedKey =
                                    when (state.ordinal) {
                                        2, 7 -> cpId
                                        4 -> {
                                            // The charging_started event needs a state already
                                            // cached for this charge point and a session known to
                                            // sessionManager, so the first state seen for a charge
                                            // point never logs the event.
                                            if (locationRepository.chargingStates[cpId] != null) {
                                                locationRepository.sessionManager.getSession(cpId)?.let { sessionData ->
                                                    val poiId = locationRepository.getPoiIdForChargePoint(sessionData.chargePointId)
                                                    val tracker = locationRepository.analyticsManager
                                                    val bundle = Bundle()
                                                    // The event carries the POI id looked up for the
                                                    // session's charge point, plus its connector and
                                                    // charge point ids.
                                                    bundle.putString("poi_id", poiId)
                                                    bundle.putString("connector_id", sessionData.connectorId)
                                                    bundle.putString("chargepoint_id", sessionData.chargePointId)
                                                    tracker.firebaseAnalytics.analytics.logEvent("charging_started", bundle)
                                                }
                                            }
                                            cpId
                                        }
                                        5 -> cpId
                                        else -> null
                                    }
                                // The cache is written for every changed state, reported or not,
                                // so the next comparison uses the latest value.
                                locationRepository.chargingStates[cpId] = state
                            } else {
                                changedKey = null
                            }
                            if (changedKey != null) {
                                // Keys are collected in map iteration order; each charge point
                                // appears at most once per emission.
                                changedKeys.add(changedKey)
                            }
                        }
                    } else {
                        newKeys = emptyList()
                    }
                    // The location update runs in appScope after onChanged returns and is given
                    // the list that was just collected.
                    locationRepository.appScope.launch {
                        locationRepository.updateStateLocations(newKeys)
                    }
                    Unit
                }
            10 ->
                run {
                    // Kind 10 builds the map settings subtitle from the car and its plugs; the
                    // default text stays when the car is null or no app profile id is stored.
                    val mapSettingsViewModel = target as MapSettingsViewModel
                    val car = value as DisplayCar?
                    var descriptionRes = mapSettingsViewModel.appContext.getString(R.string.map_settings_description_default)
                    if (car != null) {
                        val preferences = mapSettingsViewModel.userSettings
                        if (preferences.userAppProfileId != null) {
                            val plugs = car.plugMask

                            // These are the same bit tests as in kind 6: 0x800 for CCS, 0x2000 for
                            // Type 2 and 0x1000 for CHAdeMO.
                            val isCcs = (plugs and 0x800) == 2048
                            val isType2 = (plugs and 0x2000) == 8192
                            val isChademo = (plugs and 0x1000) == 4096

                            // With labels C, T and H for CCS, Type 2 and CHAdeMO, all three join
                            // as "C, T & H", two join as "C & T", "C & H" or "T & H", one stays
                            // alone, and none gives an empty string.
                            var plugString = ""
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
                            // The localized template is filled with the car name and the plug
                            // text, in that order.
                            descriptionRes = description.format(car.carName, plugString)
                        }
                    }
                    // The subtitle is set on every emission, so a null car resets it to the
                    // default text.
                    mapSettingsViewModel.subtitleText.set(descriptionRes)
                    Unit
                }
            11 ->
                run {
                    // Kind 11 drives the car selection flow: the action's ordinal picks back,
                    // forward or show, and the fragment's step picks what that action does.
                    val fragment = target as CarSelectFragment
                    val action = value as CarSelectAction?
                    if (action != null) {
                        when (action.ordinal) {
                            // For ordinal 0, steps 1 to 3 close the flow and report "back" to the
                            // previous screen, while step 4 returns to the plug step; any other
                            // step does nothing.
                            0 ->
                                // The current step is compared by its ordinal
                                when (fragment.step - 1) {
                                    0, 1, 2 -> {
                                        fragment.setStep(1)
                                        // The result is written into the previous back stack
                                        // entry's savedStateHandle before dismiss, so the screen
                                        // underneath can read it when it resumes.
                                        AppExtensions.navController(fragment).previousBackStackEntry?.savedStateHandle?.set("action", "back")
                                        fragment.dismiss()
                                    }
                                    3 -> {
                                        (fragment.viewModel as CarSelectViewModel).returningToPlugs.set(true)
                                        // Here step is assigned and the view model's state is set
                                        // directly, instead of calling setStep as the other
                                        // branches do.
                                        fragment.step = 3
                                        fragment.viewModel.setState(3)
                                    }
                                }
                            // For ordinal 1, step 2 moves to step 3, step 3 moves to step 4, and
                            // step 4 saves the profile and closes the flow.
                            1 ->
                                when (fragment.step - 1) {
                                    1 -> fragment.setStep(3)
                                    2 -> fragment.setStep(4)
                                    3 -> {
                                        // A plug that is missing, or whose selection is unset,
                                        // counts as not selected.
                                        val ccsSelected =
                                            (fragment.viewModel as CarSelectViewModel).ccsPlug.get()?.selected?.get() ?: false
                                        val chademoSelected =
                                            (fragment.viewModel as CarSelectViewModel).chademoPlug.get()?.selected?.get() ?: false
                                        val type2Selected =
                                            (fragment.viewModel as CarSelectViewModel).type2Plug.get()?.selected?.get() ?: false
                                        // The profile update receives the CHAdeMO, CCS and Type 2
                                        // selections, the Type 2 value a second time, then null,
                                        // and then the model name, make and model id.
                                        fragment.profileManager.runSaveProfile(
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

                                        // Local car preferences are only stored when a model was
                                        // chosen; otherwise the flow still closes below.
                                        fragment.selectedModel?.let { carModel ->
                                            fragment.carRepository.userProfileCarId = carModel.id
                                            fragment.carRepository.userProfileCarModel = carModel.model
                                            fragment.carRepository.userProfileCarMake = fragment.selectedMake?.make
                                            fragment.carRepository.userProfileCarImageUrl = carModel.imageUrl
                                            fragment.carRepository.userProfileCarDisplayName = carModel.displayName
                                            // The selections are packed with the same bits that
                                            // are read elsewhere, so CCS plus Type 2 gives 2048 or
                                            // 8192, which is 10240.
                                            val plugs =
                                                (if (ccsSelected) 2048 else 0) or
                                                    (if (chademoSelected) 4096 else 0) or
                                                    (if (type2Selected) 8192 else 0)
                                            fragment.carRepository.userProfileCarPlugs = plugs
                                            // Subscriptions are reloaded after the car fields are
                                            // stored, so the reload sees the new car.
                                            fragment.profileViewModel.value.reloadSubscriptions()
                                        }
                                        // The flow is dismissed and marked "done" whether or not a
                                        // model was chosen.
                                        fragment.dismiss()
                                        AppExtensions.navController(fragment).previousBackStackEntry?.savedStateHandle?.set("action", "done")
                                    }
                                }
                            // Ordinal 2 only writes a log line.
                            2 -> logging.AppLogger.log("SHOWING")
                        }
                    }
                    Unit
                }
            12 ->
                run {
                    // Kind 12 keeps the selected payment option valid for the current subscription
                    // list, counting only subscriptions that hold at least one token.
                    val paymentOptionsViewModel = target as PaymentOptionsViewModel
                    @Suppress("UNCHECKED_CAST")
                    val subscriptions = value as List<Subscription>?
                    if (subscriptions != null) {
                        // Filter out subscriptions without tokens
                        val subscriptionsWithTokens = subscriptions.filter { it.idTokens.isNotEmpty() }

                        val selectedOption = paymentOptionsViewModel.selectedOptionId.value
                        when {
                            // With nothing selected, the highest-priority subscription is chosen;
                            // if none has tokens, nothing is selected.
                            selectedOption == null -> {
                                // Auto-select if there are subscriptions with tokens
                                if (subscriptionsWithTokens.isNotEmpty()) {
                                    paymentOptionsViewModel.selectHighestPriorityOption(ArrayList(subscriptionsWithTokens))
                                }
                            }
                            // A one-time payment choice is replaced by a subscription whenever one
                            // with tokens exists.
                            PaymentOptionType.isOneTimePayment(selectedOption) -> {
                                // One-time selected - auto-select if available
                                if (subscriptionsWithTokens.isNotEmpty()) {
                                    paymentOptionsViewModel.selectHighestPriorityOption(ArrayList(subscriptionsWithTokens))
                                }
                            }
                            else -> {
                                // Subscription selected - validate it
                                val selectedExists =
                                    subscriptionsWithTokens.any {
                                        it.getSubscriptionPaymentOptionId() == selectedOption
                                    }
                                // If the selected subscription is still present, it is kept,
                                // unless it is not flat-rate and some other subscription is. For
                                // example, with non-flat A selected and flat B available, the
                                // choice is made again by priority.
                                if (selectedExists) {
                                    // Check if upgrade is needed - skip if user already selected flat rate
                                    val currentSub =
                                        subscriptionsWithTokens.find {
                                            it.getSubscriptionPaymentOptionId() == selectedOption
                                        }
                                    if (currentSub != null &&
                                        !currentSub.flatRateSubscription &&
                                        subscriptionsWithTokens.any { it.flatRateSubscription }
                                    ) {
                                        paymentOptionsViewModel.selectHighestPriorityOption(ArrayList(subscriptionsWithTokens))
                                    }
                                } else {
                                    // Selected subscription not found - reset
                                    if (subscriptionsWithTokens.isNotEmpty()) {
                                        // If the selected subscription has gone, another one is
                                        // picked by priority; only an empty token list clears the
                                        // selection through selectPaymentOption(null, true).
                                        paymentOptionsViewModel.selectHighestPriorityOption(ArrayList(subscriptionsWithTokens))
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
                    // Kind 13 reacts only to a change of electricity zone, so repeated emissions
                    // of the same zone trigger no refresh.
                    val powerViewModel = target as PowerViewModel
                    val zone = value as ElectricityZone?
                    if (powerViewModel.electricityZone != zone) {
                        powerViewModel.electricityZone = zone
                        // Title and icon come from the zone's own string and drawable resources,
                        // and refresh runs afterward in viewModelScope.
                        powerViewModel.titleText.setValue(powerViewModel.appContext.getString(zone!!.stringRes))
                        powerViewModel.icon.setValue(
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(powerViewModel.appContext, zone.drawableRes),
                        )
                        powerViewModel.viewModelScope.launch {
                            powerViewModel.refresh()
                        }
                    }
                    Unit
                }
            14 -> onCarChanged(value)
            15 ->
                run {
                    // Kind 15 tracks the transaction whose charge point and non-null connector
                    // match this view model; if no session matches, nothing changes.
                    val chargingDetailsViewModel = target as ChargingDetailsViewModel
                    @Suppress("UNCHECKED_CAST")
                    val sessions = value as List<ScheduleAndTransactionData>?
                    if (sessions != null) {
                        val foundTxn =
                            sessions.find {
                                it.chargePointId == chargingDetailsViewModel.chargeBoxId &&
                                    it.connectorId != null &&
                                    it.connectorId == chargingDetailsViewModel.connectorId
                            }

                        foundTxn?.let {
                            if (it.isActive) {
                                // Consumption is shown with one decimal in the default locale, so
                                // 12.345 becomes "12.3", or "12,3" in locales that use a decimal
                                // comma.
                                chargingDetailsViewModel.percentLabel.set("%.1f".format(it.transactionData.consumption))
                                chargingDetailsViewModel.sessionStartTime = it.chargingStartTimeStamp
                                chargingDetailsViewModel.chargingState = it.chargingState
                            } else {
                                // Once the matching transaction is no longer active, handleBack
                                // runs in viewModelScope after onChanged returns.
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
                    // Kind 16 copies a non-null refreshing flag to isRefreshing; null leaves it
                    // unchanged.
                    val overviewViewModel = target as OverviewViewModel
                    val refreshing = value as Boolean?
                    if (refreshing != null) {
                        overviewViewModel.isRefreshing.set(refreshing)
                    }
                    Unit
                }
            17 -> {
                // Kind 17 replaces the adapter's whole item list and redraws every row through
                // notifyDataSetChanged.
                val itemListViewModel = target as ItemListViewModel
                val items = value as List<dk.ixvovo.bright.profile.model.NewsItem>?
                if (items != null) {
                    val adapter = itemListViewModel.itemsLazy.value
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                    // loadingState is set to whether the list is empty, so an empty list sets it
                    // to true.
                    itemListViewModel.loadingState.set(items.isEmpty())
                }
                Unit
            }
            18 ->
                run {
                    // Kind 18 reloads the forecast only when the zone changes, clearing the old
                    // forecast and error first so the screen shows loading until loadZoneForecast
                    // finishes.
                    val electricityPriceViewModel = target as ElectricityPriceViewModel
                    val newZone = value as ElectricityZone?
                    if (electricityPriceViewModel.currentZone != newZone) {
                        electricityPriceViewModel.currentZone = newZone
                        electricityPriceViewModel.loading.setValue(true)
                        electricityPriceViewModel.forecast.setValue(null)
                        electricityPriceViewModel.hasError.setValue(false)
                        // The forecast loads on the Default dispatcher; the LiveData resets above
                        // have already run on the main thread.
                        electricityPriceViewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) {
                            electricityPriceViewModel.loadZoneForecast()
                        }
                    }
                    Unit
                }
            19 ->
                run {
                    // Kind 19 rebuilds the customer profile from stored preferences when the auth
                    // state's ordinal is 1 or 4, and fetches a fresh copy only when the state is
                    // SIGNED_IN.
                    val profileManager = target as ProfileManager
                    val authState = value as AuthState?
                    if (authState != null) {
                        val ordinal = authState.ordinal
                        if (ordinal == 1 || ordinal == 4) {
                            // Without a stored app profile id, no cached profile is published,
                            // though a SIGNED_IN state still starts the refresh below.
                            val appProfile = profileManager.appPreferences.userAppProfileId
                            if (appProfile != null) {
                                val prefs = profileManager.appPreferences
                                val savedCustomerId = prefs.userCustomerId
                                // A missing customer id leaves the crash reporting user id unset.
                                if (savedCustomerId != null) {
                                    // Crash reports name the signed-in customer.
                                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(savedCustomerId)
                                }

                                // The plug flags are decoded from the stored mask with the same
                                // bits used elsewhere; the Type 2 result is passed twice, in the
                                // same positions the car selection flow fills when it saves the
                                // profile.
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
                                        prefs.userCustomerId,
                                        prefs.appPushToken,
                                        prefs.userProfileCarModel,
                                        prefs.userProfileCarMake,
                                        prefs.userProfileCarId,
                                    )
                                // The profile is published before the state changes to
                                // PROFILE_AVAILABLE, so anything reacting to the state already
                                // finds the profile.
                                profileManager.profileLiveData.setValue(userProfile)
                                profileManager.profileState.value = ProfileState.PROFILE_AVAILABLE
                            }

                            if (authState == AuthState.SIGNED_IN) {
                                // The refresh runs on the IO dispatcher in the manager's own
                                // scope, with updateStats false.
                                profileManager.scope.launch(kotlinx.coroutines.Dispatchers.IO) {
                                    profileManager.refreshProfile(updateStats = false)
                                }
                            }
                        }
                    }
                    Unit
                }
            20 ->
                run {
                    // Kind 20 builds the weekly smart charging schedule for the installation whose
                    // id matches the view model's.
                    val scheduleViewModel = target as ScheduleViewModel
                    @Suppress("UNCHECKED_CAST")
                    val stations = value as List<Installation>?
                    if (stations != null) {
                        // mapNotNull works here as a filter on installationId; if several stations
                        // match, each overwrites the previous one and the last one wins.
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
                            // "06:30" gives 6; a missing day falls back to 23. The list runs from
                            // Sunday at index 0 to Saturday at index 6, and startTime must begin
                            // with two digits.
                            val sundayHour = weeklySchedule?.sunday?.startTime?.substring(0, 2)?.toInt() ?: 23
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

                            // The installation is given the fixed label "Home", the street name or
                            // an empty string, and the postal code joined to the city with a
                            // space.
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
                                scheduleViewModel.installationTitle.set(streetName)
                            }

                            // initialize runs only on the first emission that matches; later
                            // emissions only refresh the data.
                            if (!scheduleViewModel.isInitialized.get()) {
                                scheduleViewModel.initialize()
                            }

                            // The weights are rebuilt from scratch, one per day in
                            // Sunday-to-Saturday order, each 10 / (max(20 - hour, 0) + 10). Hour 6
                            // gives 10/24, about 0.417; hour 0 gives 10/30, about 0.333; hour 20
                            // or later gives 1.0.
                            scheduleViewModel.weightsFields.clear()
                            val hours = scheduleList.map { it.hour.get() }
                            for (hour in hours) {
                                scheduleViewModel.weightsFields.add(10f / (max(20 - hour, 0) + 10))
                            }
                        }
                    }
                    Unit
                }
            21 ->
                run {
                    // Kind 21 turns each settings event into navigation or a dialog; null and
                    // unknown events do nothing.
                    val fragment = target as SettingsFragment
                    val event = value as SettingsViewModel2.SettingsEvent?
                    when (event) {
                        is SettingsViewModel2.SettingsEvent.Back -> {
                            AppExtensions.navController(fragment).popBackStack()
                        }
                        is SettingsViewModel2.SettingsEvent.ShowInstallationDetails -> {
                            val installation = event.installation
                            // Installations that should not see the newer charging details open
                            // the smart charging sheet; the rest navigate to the charging details
                            // screen.
                            if (!installation.shouldSeeIOV2ChargingDetails) {
                                val installationId = installation.installationId
                                val name = event.dayOfWeek
                                // When the fragment has no activity, the sheet is neither shown
                                // nor tracked.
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
                                // The charge box and connector pass through the pair into the
                                // navigation arguments.
                                val action = SettingsDirections.ToChargingDetails(pair.chargeBoxId, pair.connectorId)
                                val navController = AppExtensions.navController(fragment)
                                AppExtensions.navigateSafely(navController, action, null)
                            }
                        }
                        is SettingsViewModel2.SettingsEvent.LogoutRequested -> {
                            fragment.activity?.let { activity ->
                                fragment.trackScreen("LogoutDialog")
                                // The positive button runs PositiveButtonListener with code 1, the
                                // negative button only dismisses, and every dismissal, either
                                // button included, runs FragmentCloseAction.
                                AlertDialog
                                    .Builder(activity)
                                    .setMessage(fragment.resources.getString(R.string.logout_confirmation_dialog_description))
                                    .setPositiveButton(
                                        fragment.resources.getString(R.string.logout_confirmation_dialog_confirm),
                                        PositiveButtonListener(fragment, 1),
                                    ).setNegativeButton(
                                        fragment.resources.getString(R.string.logout_confirmation_dialog_cancel),
                                        { dialog, _ -> dialog.dismiss() },
                                    ).setOnDismissListener { settings.FragmentCloseAction(fragment)() }
                                    .show()
                            }
                        }
                        is SettingsViewModel2.SettingsEvent.LoginRequested -> {
                            val navController = AppExtensions.navController(fragment)
                            AppExtensions.navigateSafely(navController, androidx.navigation.ActionOnlyNavDirections(R.id.settingsScreen_to_AuthScreen), null)
                        }
                        is SettingsViewModel2.SettingsEvent.DeleteAccountRequested -> {
                            val navController = AppExtensions.navController(fragment)
                            AppExtensions.navigateSafely(navController, androidx.navigation.ActionOnlyNavDirections(R.id.settingsScreen_to_AccountDeletionScreen), null)
                        }
                        is SettingsViewModel2.SettingsEvent.OpenFeatureFlags -> {
                            // The store is fetched from Koin, and requireContext is cast to
                            // AppCompatActivity, so this branch needs the fragment attached to
                            // such an activity.
                            val featureFlags = org.koin.java.KoinJavaComponent.get<ui.featureflags.FeatureFlagStore>(ui.featureflags.FeatureFlagStore::class.java)
                            val activity = fragment.requireContext() as AppCompatActivity
                            featureFlags.fragment.show(activity.supportFragmentManager, "io.shortcut.featureflags.ui.UiFeatureFlagView")
                        }
                        is SettingsViewModel2.SettingsEvent.AskForPassword -> {
                            // The password dialog only appears while the fragment has an activity.
                            fragment.activity?.let { activity ->
                                app.featureflags.ui.FeatureFlagPasswordFragment().show(activity.supportFragmentManager, "feature_flag_ui_password_dialog")
                            }
                        }
                        is SettingsViewModel2.SettingsEvent.ShowBririFenDetails -> {
                            val subscriptionId = event.id
                            fragment.activity?.let { activity ->
                                BririFenBottomSheet().also { bottomSheet ->
                                    val bundleOf = Bundle()
                                    // The subscription id reaches the sheet through its arguments
                                    // bundle, under the key the sheet defines.
                                    bundleOf.putString(BririFenBottomSheet.SUBSCRIPTION_ID_KEY, subscriptionId)
                                    bottomSheet.arguments = bundleOf
                                }.show(
                                    activity.supportFragmentManager,
                                    "power_subscription_bottom_sheet_dialog_fragment",
                                )
                            }
                        }
                        is SettingsViewModel2.SettingsEvent.ShowPowerSubscriptions -> {
                            val navController = AppExtensions.navController(fragment)
                            AppExtensions.navigateSafely(navController, androidx.navigation.ActionOnlyNavDirections(R.id.settingsScreen_to_LorvoLorScreen), null)
                        }
                        else -> { /* No action */ }
                    }
                    Unit
                }
            22 ->
                run {
                    // Kind 22 closes the session screen once its own session leaves the
                    // in-progress states; sessions for other keys are ignored.
                    val screen = target as ChargingSessionScreen
                    @Suppress("UNCHECKED_CAST")
                    val sessions = value as Map<String, SessionData>?
                    if (sessions != null) {
                        // If the screen's session key is missing from the map, nothing happens and
                        // the screen stays open.
                        val myData = sessions[screen.sessionArgs().sessionKey]
                        myData?.let { sessionData ->
                            // The screen stays open while the session is in progress
                            when (sessionData.state) {
                                // Every other state closes the screen, STOPPED included; a null
                                // closeHandle makes the close a no-op.
                                ChargingState.STARTED,
                                ChargingState.CHARGING_RUNNING,
                                ChargingState.STOP_REQUESTED,
                                -> {}
                                else -> screen.closeHandle?.close()
                            }
                        }
                    }
                    Unit
                }
            23 ->
                run {
                    // Kind 23 requires payment only for a one-time payment option that has not yet
                    // been confirmed, and shows the reservation info to match; null ids and
                    // cancelled sessions are skipped.
                    val startChargingViewModel = target as StartChargingViewModel
                    val paymentOptionId = value as String?
                    if (paymentOptionId != null &&
                        startChargingViewModel.viewModel.state.value != app.charging.station.SessionState.CANCELLED
                    ) {
                        startChargingViewModel.requiresPayment =
                            PaymentOptionType.isOneTimePayment(paymentOptionId) && !startChargingViewModel.paymentConfirmed.get()
                        startChargingViewModel.reservationInfoVisible.set(startChargingViewModel.requiresPayment)
                    }
                    Unit
                }
            24 ->
                run {
                    // Kind 24 navigates to the station screen on ordinal 0, using station id 0
                    // when nothing is selected, pops the back stack on ordinal 2, and ignores
                    // every other action.
                    val fragment = target as StationSelectionFragment
                    val action = value as StationSelectionAction?
                    if (action != null) {
                        when (action.ordinal) {
                            0 -> {
                                val navController = AppExtensions.navController(fragment)
                                val selectedId = (fragment.viewModel as StationSelectionViewModel).selectedLottieId
                                AppExtensions.navigateSafely(
                                    navController,
                                    StationSelectionDirections.StationSelectionToStationScreen(selectedId ?: 0, false, null, false),
                                    null,
                                )
                            }
                            2 -> AppExtensions.navController(fragment).popBackStack()
                        }
                    }
                    Unit
                }
            else -> onFlagChanged(value)
        }
    }

    /**
     * Fills the account view model for kind 14 when the emitted car differs from the one stored,
     * comparing subscriptionId with searchQuery and carId with userEmail, so repeated emissions of
     * the same car change nothing.
     */
    private fun onCarChanged(value: Any?) {
        val carOverviewViewModel = target as AccountViewModel
        val car = value as DisplayCar?
        if (car != null &&
            (carOverviewViewModel.searchQuery != car.subscriptionId || carOverviewViewModel.userEmail != car.carId)
        ) {
            // searchQuery and userEmail hold the subscription id and car id that the guard above
            // compares against.
            carOverviewViewModel.searchQuery = car.subscriptionId
            carOverviewViewModel.navisionId = car.subscription?.navisionId
            carOverviewViewModel.userEmail = car.carId
            carOverviewViewModel.nameText.set(car.carName)
            carOverviewViewModel.emailText.set(getProductNameElseGo(car.subscription, carOverviewViewModel.contextLazy.value))
            // The pixel height of unitx8 is added to the image URL as an h query parameter; a
            // blank URL leaves phoneText unchanged.
            val heightPx = carOverviewViewModel.contextLazy.value.resources.getDimensionPixelSize(R.dimen.unitx8)
            val imageUrlString = car.imageUrl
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

            // The token feature flag follows whether this car is the app profile car.
            carOverviewViewModel.tokenFeatureEnabled.set(car.isAppProfileCar)
            // The navigator, if set, is told about the new subscription after the fields above are
            // updated.
            carOverviewViewModel.navigator?.onSubscriptionSelected(car.subscriptionId)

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
            // The key list is replaced on each change, so a car with no tokens clears the old
            // keys.
            carOverviewViewModel.tokens.set(chargingKeyList)

            // The count serves both as the plural quantity and as the format argument; zero keys
            // use the dedicated no-keys string instead.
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

    /**
     * Handles every kind that the when does not list: the sheet's selected flag is true only when
     * the card state is both valid and ready, and a null state changes nothing.
     */
    private fun onFlagChanged(value: Any?) {
        val featureSheet = target as FeatureSheet
        val flagState = value as com.adyen.checkout.card.CardComponentState?
        if (flagState != null) {
            (featureSheet.viewModel as FeatureSheetViewModel).selected.set(
                flagState.isInputValid && flagState.isReady,
            )
        }
    }
}
