package app.di

import app.analytics.MelvarelSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores parameters and returns whatever MelvarelSession the scope resolves.
 */
object SingleRh : (Scope, ParametersHolder) -> MelvarelSession {
    override fun invoke(scope: Scope, params: ParametersHolder): MelvarelSession = scope.get()
}
