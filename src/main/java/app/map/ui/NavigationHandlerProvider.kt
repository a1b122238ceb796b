/*
 * Deferred Koin lookup of UserSettings: each invoke calls get with the stored qualifier and
 * parameters, so it can serve as the initializer of a lazy property.
 */
package app.map.ui

import org.koin.core.component.get
import app.analytics.UserSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class NavigationHandlerProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<UserSettings> {
    override fun invoke(): UserSettings {
        return koinComponent.get<UserSettings>(qualifier, parameters)
    }
}
