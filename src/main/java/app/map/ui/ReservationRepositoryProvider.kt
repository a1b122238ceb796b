/*
 * Provides InstallationManager through Koin on demand. Construction stores only the component,
 * qualifier and parameters, and each invoke performs the get call, so it fits as a lazy
 * initializer.
 */
package app.map.ui

import org.koin.core.component.get
import installations.InstallationManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ReservationRepositoryProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<InstallationManager> {
    override fun invoke(): InstallationManager {
        return koinComponent.get<InstallationManager>(qualifier, parameters)
    }
}
