package app.di

import app.power.PowerRepository
import helpers.ScopeHelpers
import parameter.ParametersHolder
import scope.Scope

class PowerRepositorySingleton : Function2<Scope, ParametersHolder, PowerRepository> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): PowerRepository {
        val type = PowerRepository::class.java
        // A mismatched resolved type throws ClassCastException at this cast.
        return ScopeHelpers.resolve(scope, "\$this\$single", params, "params", type, scope, params) as PowerRepository
    }
}
