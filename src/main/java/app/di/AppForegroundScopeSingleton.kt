/*
 * Koin definition function that has the scope construct an AppForegroundScope reflectively, taking
 * constructor arguments from the scope and the passed parameters.
 */
package app.di

import dk.ixvovo.bright.AppForegroundScope
import org.koin.core.instance.newInstance
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppForegroundScopeSingleton : Function2<Scope, ParametersHolder, AppForegroundScope> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): AppForegroundScope {
        val type = AppForegroundScope::class.java
        return scope.newInstance(type.kotlin, params) as AppForegroundScope
    }
}
