/*
 * Koin definition function that has the scope construct a PowerRepository reflectively, taking
 * constructor arguments from the scope and passed parameters.
 */
package app.di

import app.power.PowerRepository
import org.koin.core.instance.newInstance
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PowerRepositorySingleton : Function2<Scope, ParametersHolder, PowerRepository> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): PowerRepository {
        val type = PowerRepository::class.java
        return scope.newInstance(type.kotlin, params) as PowerRepository
    }
}
