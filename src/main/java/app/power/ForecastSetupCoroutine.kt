/*
 * Loads the forecast on the IO dispatcher. On failure it posts an error text and sets `hasData` on
 * the main thread, since LiveData values must be set there. On success it builds day, month and
 * year forecast lists, stores them in `forecastsByUnit` before `changeTimeUnit` runs, then
 * reapplies the current time unit, falling back to DAY.
 */
package app.power

import app.analytics.Either
import dk.ixvovo.app.R
import dk.ixvovo.bright.power.model.PowerForecastData
import dk.ixvovo.bright.power.model.TimeUnit
import dk.ixvovo.bright.power.model.getForecastList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PowerForecastViewModel.forecastSetup() {
    val profileRepository = sharedViewModel
    val result = withContext(Dispatchers.IO) { GetForecastCoroutine(profileRepository, true)() }
    when (result) {
        is Either.Left<*> -> {
            // An error occurred; show the error text
            withContext(Dispatchers.Main) {
                errorMessageLive.value = appContext.getString(R.string.power_forecast_error_text)
                hasData.value = true
            }
        }
        is Either.Right<*> -> {
            // A success occurred; the result contains the forecast list
            val list = result.data as List<PowerForecastData>
            forecastsByUnit = mapOf(
                TimeUnit.DAY to getForecastList(appContext, TimeUnit.DAY, list),
                TimeUnit.MONTH to getForecastList(appContext, TimeUnit.MONTH, list),
                TimeUnit.YEAR to getForecastList(appContext, TimeUnit.YEAR, list)
            )
            withContext(Dispatchers.Main) {
                changeTimeUnit(timeUnit.value ?: TimeUnit.DAY)
            }
        }
    }
}
