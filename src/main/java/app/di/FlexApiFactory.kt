/*
 * Koin definition function returning a FlexApi resolved through BindingAdapters.retry(2); the
 * scope and parameters go unused.
 */
package app.di

import api.FlexApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FlexApiFactory : Function2<Scope, ParametersHolder, FlexApi> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): FlexApi {
        return app.binding.BindingAdapters.retry(2).resolve(FlexApi::class.java) as FlexApi
    }
}
