/*
 * Exposes the repository's shared zip code lookup for forecast requests.
 */
package app.power

class GetZipCodeContinuation(
    private val repository: PowerRepository,
) {
    suspend fun getZipCodeForForecast(): String =
        PowerRepository.resolveZipCode(repository)
}
