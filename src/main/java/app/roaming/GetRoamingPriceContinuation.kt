/*
 * Looks up prices for a set of EVSEs and returns them keyed by EVSE id, also copying them into the
 * repository's priceCache. Entries lacking an id, a currency, a price or a unit that
 * PriceUnit.parse accepts are dropped. A failed call or a false status gives null and leaves the
 * cache untouched.
 */
package app.roaming

import api.ApiResult.ApiSuccess
import dk.ixvovo.bright.roaming.model.PriceUnit
import dk.ixvovo.bright.roaming.model.RoamingPrice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RoamingRepository.getRoamingPrice(evseIds: Set<String>): Map<String, RoamingPrice>? {
    return withContext(Dispatchers.IO) {
        when (val result = roamingApi.getRoamingPrice(evseIds)) {
            is ApiSuccess -> result.body.data.takeIf { result.body.status }?.mapNotNull { evsePriceResponse ->
                val evseId = evsePriceResponse.evseId
                val currency = evsePriceResponse.currency
                val pricePerUnit = evsePriceResponse.pricePerUnit
                val unit = PriceUnit.parse(evsePriceResponse.unit)
                if ((unit == null) || (currency == null) || (pricePerUnit == null) || (evseId == null)) {
                    // Skip entries with missing or unparsable fields
                    return@mapNotNull null
                }

                val roamingPrice = RoamingPrice(
                    pricePerUnit = pricePerUnit,
                    currency = currency,
                    unit = unit
                )

                evseId to roamingPrice
            }?.toMap()?.also {
                priceCache.putAll(it)
            }

            else -> null
        }
    }
}
