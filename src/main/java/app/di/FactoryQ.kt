/*
 * Koin factory that ignores its scope and parameters and builds a PaymentApi from the client
 * returned by BindingAdapters.retry(2).
 */
package app.di

import api.PaymentApi
import app.binding.BindingAdapters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FactoryQ : (Scope, ParametersHolder) -> PaymentApi {
    override fun invoke(scope: Scope, params: ParametersHolder): PaymentApi =
        BindingAdapters.retry(2).resolve(PaymentApi::class.java)
}
