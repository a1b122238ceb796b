/*
 * Fetches power forecast entries for the current customer and zip code and turns them into
 * PowerForecastData, reporting any failure as Left(Unit). invoke picks the forecast or the history
 * endpoint by useBackup, checks the API result, and hands a successful body to parseResponse.
 * parseResponse also publishes the parsed zone on the repository's zoneSource.
 */
package app.power

import api.ApiResult
import app.analytics.Either
import dk.ixvovo.api.dto.power.ForecastResponse
import dk.ixvovo.bright.power.model.ElectricityZone
import dk.ixvovo.bright.power.model.PowerForecastData
import timber.log.Timber

class GetForecastCoroutine(
    private val repository: PowerRepository,
    private val useBackup: Boolean,
) {
    suspend operator fun invoke(): Either<Unit, List<PowerForecastData>> {
        // Without a customer id no request is made.
        val customerId = repository.gateway.getCustomerId() ?: return Either.Left(Unit)
        val zipCode = PowerRepository.resolveZipCode(repository)
        val result = if (!useBackup) {
            repository.service.getPowerForecast(customerId, zipCode)
        } else {
            repository.service.getPowerHistory(customerId, zipCode)
        }

        // Three failure cases all give Left(Unit): success with status false, success with null
        // data, and any non-success result. Only the last one is logged.
        return if (result is ApiResult.ApiSuccess && result.body.status) {
            val forecastResponse: ForecastResponse? = result.body.data
            forecastResponse?.let { parseResponse(forecastResponse) } ?: Either.Left(Unit)
        } else if (result is ApiResult.ApiSuccess) {
            Either.Left(Unit)
        } else {
            Timber.d("Forecast call failed")
            Either.Left(Unit)
        }
    }

    private fun parseResponse(fcResp: ForecastResponse): Either<Unit, List<PowerForecastData>> {
        val zone = ElectricityZone.parse(fcResp.zone)
        // A zone that fails to parse is not posted, but the measurements are still returned.
        zone?.let { repository.zoneSource.postValue(it) }

        val forecastData = fcResp.forecastMeasurements
            ?.map { measurement ->
                with(measurement) {
                    PowerForecastData(
                        startTime = startTime,
                        endTime = endTime,
                        price = price,
                        carbonIntensity = carbonIntensity.toDouble(),
                    )
                }
            }
            .orEmpty()

        return Either.Right(forecastData)
    }
}
