/*
 * Holds the roaming dependencies, each resolved from Koin on first use, and a concurrent price
 * cache that the IO-dispatched price lookups write into.
 */
package app.roaming

import android.content.Context
import api.RoamingItemApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.ConcurrentHashMap
import dk.ixvovo.bright.roaming.model.RoamingPrice

class RoamingRepository() : KoinComponent {

    val context: Context by lazy { get<Context>() }
    val roamingApi: RoamingItemApi by lazy { get<RoamingItemApi>() }
    val priceCache = ConcurrentHashMap<String, RoamingPrice>()
}
