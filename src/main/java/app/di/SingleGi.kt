/*
 * Returns the IOManager that the scope resolves through scope.get. The passed parameters are
 * ignored.
 */
package app.di

import app.charging.IOManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleGi : (Scope, ParametersHolder) -> IOManager {
    override fun invoke(scope: Scope, params: ParametersHolder): IOManager = scope.get()
}
