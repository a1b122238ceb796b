/*
 * Deferred Koin resolution of SessionManager: the stored qualifier and parameters are handed to
 * get on every invoke, so the lookup happens only when the function is called.
 */
package app.map.ui

import org.koin.core.component.get
import dk.ixvovo.bright.session.SessionManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class SessionManagerProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<SessionManager> {
    override fun invoke(): SessionManager {
        return koinComponent.get<SessionManager>(qualifier, parameters)
    }
}
