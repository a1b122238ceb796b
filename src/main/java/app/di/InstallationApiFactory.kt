/*
 * Koin definition function returning an InstallationApi resolved through BindingAdapters.retry(3);
 * the passed scope and parameters go unused.
 */
package app.di

import api.InstallationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InstallationApiFactory : Function2<Scope, ParametersHolder, InstallationApi> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): InstallationApi {
        return app.binding.BindingAdapters.retry(3).resolve(InstallationApi::class.java) as InstallationApi
    }
}
