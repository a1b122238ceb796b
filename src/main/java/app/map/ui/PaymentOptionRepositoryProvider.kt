/*
 * Wraps a Koin lookup of ProfileManager in a () -> ProfileManager; nothing is resolved at
 * construction, and every invoke calls get with the stored qualifier and parameters.
 */
package app.map.ui

import org.koin.core.component.get
import app.content.ProfileManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PaymentOptionRepositoryProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ProfileManager> {
    override fun invoke(): ProfileManager {
        return koinComponent.get<ProfileManager>(qualifier, parameters)
    }
}
