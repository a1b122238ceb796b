/*
 * Koin factory that ignores its scope and parameters and builds a SurchargeApi from the client
 * returned by BindingAdapters.retry(3).
 */
package app.di

import api.SurchargeApi
import app.binding.BindingAdapters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FactoryG : (Scope, ParametersHolder) -> SurchargeApi {
    override fun invoke(scope: Scope, params: ParametersHolder): SurchargeApi =
        BindingAdapters.retry(3).resolve(SurchargeApi::class.java)
}
