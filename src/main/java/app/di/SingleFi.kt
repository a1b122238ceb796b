/*
 * Forwards to scope.get and returns the InstallationManager that the scope resolves. The
 * parameters are not read.
 */
package app.di

import installations.InstallationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleFi : (Scope, ParametersHolder) -> InstallationManager {
    override fun invoke(scope: Scope, params: ParametersHolder): InstallationManager = scope.get()
}
