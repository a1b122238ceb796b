/*
 * Holds ready-made composable lambdas, each rendering one part of the consumption details screen
 * with fixed inputs, mostly read from sampleConsumptionDetails() when it composes. Neighbouring
 * entries differ in one argument, to show how that argument changes the output.
 */
package app.consumption

import androidx.compose.runtime.Composable
import dk.ixvovo.bright.consumption.model.OperatorType
import dk.ixvovo.bright.payment_options.model.asPollutionString

object ConsumptionComposables {

    /**
     * Only public member; it draws nothing, for slots that need a composable but no content.
     */
    val emptyContent: @Composable () -> Unit = {}

    internal val detailsComposable: @Composable () -> Unit = {
        ConsumptionDetailsContent(sampleConsumptionDetails())
    }

    /**
     * A null location name is shown as an empty string.
     */
    internal val locationNameComposable: @Composable () -> Unit = {
        LocationAndDate(sampleConsumptionDetails().locationName ?: "", sampleConsumptionDetails().startDate)
    }

    /**
     * Passes null as the price, unlike topDescriptionConcrete, which passes the sample price; both
     * format a fixed pollution value of 153.75.
     */
    internal val topDescriptionImagined: @Composable () -> Unit = {
        TopDescriptions(sampleConsumptionDetails().meterValue, null, 153.75.asPollutionString())
    }

    internal val topDescriptionConcrete: @Composable () -> Unit = {
        TopDescriptions(
            sampleConsumptionDetails().meterValue,
            sampleConsumptionDetails().price,
            153.75.asPollutionString()
        )
    }

    /**
     * The three headers cover NETWORK, ROAMING and HOME; the HOME one gets an empty operator name.
     */
    internal val operatorHeaderNetwork: @Composable () -> Unit = {
        OperatorHeader("Northwind", OperatorType.NETWORK)
    }

    internal val operatorHeaderRoaming: @Composable () -> Unit = {
        OperatorHeader("E.ON", OperatorType.ROAMING)
    }

    internal val operatorHeaderHome: @Composable () -> Unit = {
        OperatorHeader("", OperatorType.HOME)
    }

    internal val receiptError: @Composable () -> Unit = {
        ReceiptError()
    }

    /**
     * Both usedChargingBalance and chargingKey are null here.
     */
    internal val consumptionInfoMobileNoReceipt: @Composable () -> Unit = {
        ConsumptionInfo(
            consumptionAddress = sampleConsumptionDetails().locationName ?: "",
            duration = sampleConsumptionDetails().duration,
            usedChargingBalance = null,
            priceRate = sampleConsumptionDetails().priceRate,
            consumptionPaymentMethod = "Northwind Roam",
            chargingKey = null
        )
    }

    /**
     * Differs from the entry above only by passing the sample charging key.
     */
    internal val consumptionInfoMobile: @Composable () -> Unit = {
        ConsumptionInfo(
            consumptionAddress = sampleConsumptionDetails().locationName ?: "",
            duration = sampleConsumptionDetails().duration,
            usedChargingBalance = null,
            priceRate = sampleConsumptionDetails().priceRate,
            consumptionPaymentMethod = "Northwind Roam",
            chargingKey = sampleConsumptionDetails().chargingKey
        )
    }

    /**
     * Passes the sample meter value as usedChargingBalance and gives a different payment method
     * than the two mobile entries.
     */
    internal val consumptionInfoHome: @Composable () -> Unit = {
        ConsumptionInfo(
            consumptionAddress = sampleConsumptionDetails().locationName ?: "",
            duration = sampleConsumptionDetails().duration,
            usedChargingBalance = sampleConsumptionDetails().meterValue,
            priceRate = sampleConsumptionDetails().priceRate,
            consumptionPaymentMethod = "Northwind Compact",
            chargingKey = sampleConsumptionDetails().chargingKey
        )
    }

}
