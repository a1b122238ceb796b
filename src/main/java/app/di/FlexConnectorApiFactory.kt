/*
 * Koin definition function returning a FlexConnectorApi resolved through BindingAdapters.retry(3);
 * the passed scope and parameters go unused.
 */
package app.di

import api.FlexConnectorApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FlexConnectorApiFactory : Function2<Scope, ParametersHolder, FlexConnectorApi> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): FlexConnectorApi {
        return app.binding.BindingAdapters.retry(3).resolve(FlexConnectorApi::class.java) as FlexConnectorApi
    }
}
