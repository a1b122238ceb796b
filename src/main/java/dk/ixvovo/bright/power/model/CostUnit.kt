/*
 * Maps each measurement mode to its label and measure string resources, and formats numbers in
 * that unit.
 */
package dk.ixvovo.bright.power.model

import androidx.annotation.StringRes
import dk.ixvovo.app.R
import dk.ixvovo.bright.payment_options.model.asKWhString
import dk.ixvovo.bright.payment_options.model.asPollutionString
import dk.ixvovo.bright.payment_options.model.asPriceString

/**
 * Each unit carries two measure resources so that forecast and consumption texts can differ.
 */
enum class CostUnit(
    @StringRes val labelRes: Int,
    @StringRes val measureResForecast: Int,
    @StringRes val measureResConsumption: Int,
) {
    KWH(
        R.string.power_cost_unit_kwh,
        R.string.power_cost_measure_kwh,
        R.string.power_cost_measure_kwh_consumption,
    ),
    PRICE(
        R.string.power_cost_unit_dkk,
        R.string.power_cost_measure_dkk,
        R.string.power_cost_measure_dkk_consumption
    ),
    CO2(
        R.string.clever_power_forecast_toggle_pollution,
        R.string.power_cost_measure_pollution,
        R.string.power_cost_measure_pollution_consumption,
    );

    /**
     * Formats the value with the extension for this unit. The `when` is exhaustive, so a new
     * constant fails to compile until it gets a branch here.
     */
    fun parseValueAsString(value: Double): String {
        return when (this) {
            PRICE -> value.asPriceString()
            KWH -> value.asKWhString()
            CO2 -> value.asPollutionString()
        }
    }
}
