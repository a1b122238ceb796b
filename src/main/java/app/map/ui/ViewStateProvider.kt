/*
 * Koin-backed supplier of AuthenticationManager. Nothing is fetched when it is built; each invoke
 * calls get with the stored qualifier and parameters, so it can back a lazy delegate.
 */
package app.map.ui

import org.koin.core.component.get
import app.auth.observers.AuthenticationManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ViewStateProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AuthenticationManager> {
    override fun invoke(): AuthenticationManager {
        return koinComponent.get<AuthenticationManager>(qualifier, parameters)
    }
}
