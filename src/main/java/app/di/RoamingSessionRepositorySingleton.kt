/*
 * Koin definition function that has the scope construct a RoamingSessionRepository reflectively,
 * taking its constructor arguments from the scope and the passed parameters.
 */
package app.di

import app.roaming.RoamingSessionRepository
import org.koin.core.instance.newInstance
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RoamingSessionRepositorySingleton : Function2<Scope, ParametersHolder, RoamingSessionRepository> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): RoamingSessionRepository {
        val type = RoamingSessionRepository::class.java
        return scope.newInstance(type.kotlin, params) as RoamingSessionRepository
    }
}
