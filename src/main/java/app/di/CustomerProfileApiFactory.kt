/*
 * Koin definition function that ignores its scope and parameters and returns a CustomerProfileApi
 * resolved through BindingAdapters.retry(2).
 */
package app.di

import api.CustomerProfileApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CustomerProfileApiFactory : Function2<Scope, ParametersHolder, CustomerProfileApi> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): CustomerProfileApi {
        return app.binding.BindingAdapters.retry(2).resolve(CustomerProfileApi::class.java) as CustomerProfileApi
    }
}
