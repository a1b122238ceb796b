/*
 * Turns the raw session records in manager.sessionsFlow into ConsumptionSessionData, parsing each
 * record in its own async block to work out the payment option, operator type, energy,
 * VAT-inclusive prices, dates and address. When lastFlag is true the parsed list is merged with
 * the stored rows. The list is then handed to UpdateSessionListsCoroutine on the IO dispatcher for
 * period grouping, and is finally written to the consumption database in a launched coroutine.
 */
package app.consumption

import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.model.ConsumptionAddress
import dk.ixvovo.bright.consumption.model.ConsumptionSessionData
import dk.ixvovo.bright.consumption.model.OperatorType
import dk.ixvovo.bright.consumption.model.SessionPaymentOption
import dk.ixvovo.bright.consumption.model.toSessionPaymentOption
import dk.ixvovo.bright.map.model.VendorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import java.util.Date

class ParseConsumptionDataCoroutine(private val manager: ConsumptionManager) {
    /**
     * Runs as an extension on the caller's scope, so the per-record async blocks and the final
     * launch become children of that scope.
     */
    suspend fun CoroutineScope.invoke() {
        // A null or empty sessions value ends the call here, so neither the groupings nor the
        // database are touched.
        val data = manager.sessionsFlow.value?.takeIf { it.isNotEmpty() } ?: return

        // Records without a valid date use this fallback time: the date of the first record that
        // has a valid date, or the current time when none has one.
        val epochNow = data.firstOrNull { it.hasValidDate }?.date
            ?: Date().time

        // Each record is parsed in its own async block, and awaitAll returns the results in the
        // same order as data.
        val sessions = data
            .map { item ->
                async {
                    // With the feature flag on, the payment option comes only from
                    // claimsAuthentication, falling back to TOKEN; the operator and idTag checks
                    // below apply only when the flag is off.
                    val paymentOption = when {
                        manager.featureEnabled -> {
                            item.claimsAuthentication.toSessionPaymentOption()
                                ?: SessionPaymentOption.TOKEN
                        }

                        // Operator id 4 also makes isNetwork false below, so these records get
                        // HOME here and OperatorType.HOME later.
                        item.operatorId == 4 -> SessionPaymentOption.HOME

                        else -> when (item.idTag) {
                            "FFFFFFFF" -> SessionPaymentOption.CREDITCARD
                            else -> SessionPaymentOption.TOKEN
                        }
                    }

                    val isNetwork = item.operatorId != 4
                    // The station label and vendor come from the manager; a null vendor becomes
                    // KEBA in the result.
                    val (stationName, vendorType) = manager.resolveVendorLabel(
                        item.chargePointId, item.evseId, isNetwork
                    )

                    // Session duration
                    val startTimeSeconds = (item.startTimeUtc ?: 0L) / 1000
                    val endTimeSeconds = (item.stopTimeUtc ?: 0L) / 1000
                    val duration = endTimeSeconds - startTimeSeconds

                    // Estimated //
                    val estimated = item.run {
                        if (kWh == null) true
                        else if (startTimeUtc == null || stopTimeUtc == null) true
                        else if (transactionComplete == 0) true
                        else cdrNotReliable == 1
                    }

                    // Consumed Energy
                    val consumed = if (estimated) 0.0 else item.kWh ?: 0.0

                    // Price per kWh incl. VAT
                    val kWhPrice = item.KWHPriceExclVAT?.let { it * 1.25 }

                    // Total price
                    val totalPrice = item.totalPriceExclVAT?.let { it * 1.25 }

                    // Location
                    val location = ConsumptionAddress(
                        addressCity = item.addressCity,
                        addressStreetName = item.addressStreetName,
                        addressPostalCode = item.addressPostalCode,
                        addressHouseNum = item.addressHouseNum,
                        addressCountry = item.addressCountry
                    ).takeIf { address ->
                        listOf(
                            address.addressCity,
                            address.addressStreetName,
                            address.addressPostalCode,
                            address.addressHouseNum,
                            address.addressCountry
                        ).any { it != null }
                    }

                    // Home is checked first, so a home record that is also flagged roaming still
                    // gets HOME.
                    val paymentType = when {
                        !isNetwork -> OperatorType.HOME
                        item.isRoaming -> OperatorType.ROAMING
                        else -> OperatorType.NETWORK
                    }

                    // Valid dates are rebuilt from the truncated seconds, which drops the
                    // milliseconds. Invalid ones use epochNow for both start and end, while
                    // duration still comes from the raw timestamps.
                    val startTime = if (!item.hasValidDate) {
                        Date(epochNow)
                    } else Date(startTimeSeconds * 1000)

                    val endTime = if (!item.hasValidDate) {
                        Date(epochNow)
                    } else Date(endTimeSeconds * 1000)
                    // A missing group name falls back to a localized string read through
                    // appContext.
                    val idTokenGroupName = item.idTokenGroupName
                        ?: manager.appContext.getString(R.string.consumption_filter_unknown_coverage)
                    return@async ConsumptionSessionData(
                        id = item.id,
                        transactionId = "${item.transactionId}",
                        locationName = stationName,
                        chargePointId = item.chargePointId,
                        connectorId = "${item.connectorId}",
                        chargePointType = vendorType ?: VendorType.KEBA,
                        idTag = item.idTag,
                        subscriptionId = item.idTokenSubscriptionLineId,
                        chargerSubscriptionId = item.subscriptionLineId,
                        paymentOption = paymentOption,
                        meterValue = consumed,
                        kWhPrice = kWhPrice,
                        price = totalPrice,
                        startDate = startTime,
                        endDate = endTime,
                        duration = duration,
                        productName = idTokenGroupName,
                        productId = item.idTokenERPProductId,
                        isDataCorrupted = estimated,
                        isRoaming = item.isRoaming,
                        roamingProviderId = item.roamingProviderId,
                        operatorName = item.operatorName,
                        operatorType = paymentType,
                        address = location
                    )
                }
            }.awaitAll()

        // A delta is merged into the stored sessions (a newer copy of a session replaces it).
        val merged = if (manager.lastFlag != true) sessions else withContext(Dispatchers.IO) {
            // Example: stored ids 1, 2, 3 and new ids 2, 4 give 1, 3, 2, 4; with lastFlag false or
            // null the parsed list is used alone.
            manager.appDatabase.consumptionDao().getConsumptionList().map { ConsumptionSessionData.fromConsumptionEntity(it) }
                .filter { stored -> sessions.none { it.id == stored.id } } + sessions
        }
        // withContext suspends until the grouping finishes, so the groupings and the posted list
        // are in place before the database write is launched.
        withContext(Dispatchers.IO) {
            with(UpdateSessionListsCoroutine(manager, merged)) { invoke() }
        }
        // The write is launched without being awaited, so invoke can return while rows are still
        // being deleted and saved.
        launch {
            // Only an explicit false clears stored history first. With true, the merged list
            // above replaces the stored rows.
            if (manager.lastFlag == false) {
                AppLogger.logger.log("Flushing existing consumption database")
                manager.appDatabase.consumptionDao().deleteConsumptionList()
            }

            // The logged size counts only the newly parsed sessions, not the merged list that is
            // written.
            AppLogger.logger.log("Newly fetched Session List size: ${sessions.size}")
            // With lastFlag null nothing is deleted first, and the parsed list alone is written.
            manager.appDatabase.consumptionDao()
                .updateConsumptionHistory(merged.map { it.toConsumptionEntity() })
        }
    }
}
