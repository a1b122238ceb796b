/*
 * Forwards to scope.get, so it returns the SessionManager that the scope already defines. The
 * parameters are unused.
 */
package app.di

import dk.ixvovo.bright.session.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionManagerSingleton : (Scope, ParametersHolder) -> SessionManager {
    override fun invoke(scope: Scope, params: ParametersHolder): SessionManager = scope.get()
}
