/*
 * Koin factory building a PaymentApi from BindingAdapters.retry(2, 45L). It differs from FactoryQ
 * only by the added second argument.
 */
package app.di

import api.PaymentApi
import app.binding.BindingAdapters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RetryingFactoryQ : (Scope, ParametersHolder) -> PaymentApi {
    override fun invoke(scope: Scope, params: ParametersHolder): PaymentApi =
        BindingAdapters.retry(2, 45L).resolve(PaymentApi::class.java)
}
