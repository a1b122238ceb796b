/*
 * Returns the SnackbarManager that the scope resolves through scope.get. The passed parameters are
 * ignored.
 */
package app.di

import app.charging2.SnackbarManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleMi : (Scope, ParametersHolder) -> SnackbarManager {
    override fun invoke(scope: Scope, params: ParametersHolder): SnackbarManager = scope.get()
}
