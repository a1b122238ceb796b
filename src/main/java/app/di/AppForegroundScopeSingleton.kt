package app.di

import dk.ixvovo.bright.AppForegroundScope
import helpers.ScopeHelpers
import parameter.ParametersHolder
import scope.Scope

class AppForegroundScopeSingleton : Function2<Scope, ParametersHolder, AppForegroundScope> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): AppForegroundScope {
        val type = AppForegroundScope::class.java
        // scope and params go in twice: once with their names, once as arguments.
        return ScopeHelpers.resolve(scope, "\$this\$single", params, "params", type, scope, params) as AppForegroundScope
    }
}
