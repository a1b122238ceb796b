package app.di

import app.roaming.RoamingSessionRepository
import helpers.ScopeHelpers
import parameter.ParametersHolder
import scope.Scope

class RoamingSessionRepositorySingleton : Function2<Scope, ParametersHolder, RoamingSessionRepository> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): RoamingSessionRepository {
        val type = RoamingSessionRepository::class.java
        // The result is cast unchecked; a mismatched type throws ClassCastException here.
        return ScopeHelpers.resolve(scope, "\$this\$single", params, "params", type, scope, params) as RoamingSessionRepository
    }
}
