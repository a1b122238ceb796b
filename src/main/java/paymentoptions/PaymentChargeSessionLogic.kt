package paymentoptions

import api.ApiResult
import dk.ixvovo.bright.map.model.ConnectorSpeed
import dk.ixvovo.bright.map.model.Location

/**
 * The default charging prices behind the payment options: the back end's default per-kWh prices
 * (regular, ultra), given in øre without VAT and shown in kroner with 25 % VAT, the same scaling
 * as a subscription's own prices.
 */
object PaymentChargeSessionLogic {

    /**
     * Fetches the default prices as (regular, ultra) and keeps them in the repository's cache
     * (latitude holds the regular price, longitude the ultra price). Null when signed out or when
     * the call fails; nothing is cached then, so a later call asks again.
     */
    suspend fun fetchCoordinates(repository: PaymentOptionsRepository): Pair<Double, Double>? {
        val userToken = repository.authenticationManager.userToken ?: return null
        val prices = when (val response = repository.priceApi.getDefaultPrices(userToken)) {
            is ApiResult.ApiSuccess -> response.body.takeIf { it.status }?.data ?: return null
            else -> return null
        }
        val regular = prices.regular * 1.25 / 100
        val ultra = prices.ultra * 1.25 / 100
        repository.latitude = regular
        repository.longitude = ultra
        return Pair(regular, ultra)
    }
}

/**
 * Whether the charge point [evseId] charges at ultra speed: its connector [connectorId] (by
 * connector number or connector id), or any of its connectors when none matches, is a rapid one.
 * An unknown EVSE is not ultra.
 */
fun Location.isChargePointUltra(evseId: String, connectorId: String): Boolean {
    val connectors = evses.values.firstOrNull { it.evseId == evseId }?.connectors?.values ?: return false
    val chosen = connectors.filter { it.connectorId.toString() == connectorId || it.evseConnectorId == connectorId }
        .ifEmpty { connectors.toList() }
    return chosen.any { it.speed == ConnectorSpeed.Rapid }
}
