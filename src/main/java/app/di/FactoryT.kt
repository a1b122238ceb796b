/*
 * Koin factory that ignores its scope and parameters and builds a RoamingItemApi from the client
 * returned by BindingAdapters.retry(2).
 */
package app.di

import api.RoamingItemApi
import app.binding.BindingAdapters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FactoryT : (Scope, ParametersHolder) -> RoamingItemApi {
    override fun invoke(scope: Scope, params: ParametersHolder): RoamingItemApi =
        BindingAdapters.retry(2).resolve(RoamingItemApi::class.java)
}
