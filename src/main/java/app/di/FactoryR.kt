/*
 * Koin factory that ignores its scope and parameters and builds a PowerMarketApi from the client
 * returned by BindingAdapters.retry(3).
 */
package app.di

import api.PowerMarketApi
import app.binding.BindingAdapters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FactoryR : (Scope, ParametersHolder) -> PowerMarketApi {
    override fun invoke(scope: Scope, params: ParametersHolder): PowerMarketApi =
        BindingAdapters.retry(3).resolve(PowerMarketApi::class.java)
}
