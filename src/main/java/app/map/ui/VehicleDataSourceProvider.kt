/*
 * Supplies RoamingSessionManager from Koin as a () -> RoamingSessionManager. Each invoke calls get
 * with the qualifier and parameters captured at construction, which keeps the lookup out of object
 * creation.
 */
package app.map.ui

import org.koin.core.component.get
import app.roaming.RoamingSessionManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class VehicleDataSourceProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<RoamingSessionManager> {
    override fun invoke(): RoamingSessionManager {
        return koinComponent.get<RoamingSessionManager>(qualifier, parameters)
    }
}
