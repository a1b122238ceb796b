package app.power

import app.analytics.Either
import dk.ixvovo.app.R
import dk.ixvovo.bright.power.model.TimeUnit
import dk.ixvovo.bright.power.model.getForecastList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PowerForecastViewModel.forecastSetup() {
    val profileRepository = profileRepository
    val result = withContext(Dispatchers.IO) { profileRepository.getForecastCoroutine(true) }
    when (result) {
        is Either.Left -> {
            // An error occurred; show the error text
            withContext(Dispatchers.Main) {
                errorMessageLive.value = context.getString(R.string.power_forecast_error_text)
                hasData.value = true
            }
        }
        is Either.Right -> {
            // A success occurred; the result contains the forecast list
            val list = result.value
            forecastsByUnit = mapOf(
                TimeUnit.DAY to getForecastList(context, TimeUnit.DAY, list),
                TimeUnit.MONTH to getForecastList(context, TimeUnit.MONTH, list),
                TimeUnit.YEAR to getForecastList(context, TimeUnit.YEAR, list)
            )
            withContext(Dispatchers.Main) {
                changeTimeUnit(_selectedTimeUnit.value ?: TimeUnit.DAY)
            }
        }
    }
}
