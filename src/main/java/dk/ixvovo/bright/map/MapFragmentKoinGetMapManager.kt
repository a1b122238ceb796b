/*
 * Resolves a MapManager from the Koin component with the given optional qualifier and parameters,
 * and returns it typed as Any.
 */
package dk.ixvovo.bright.map

import org.koin.core.component.get
import app.map.ui.MapManager

class MapFragmentKoinGetMapManager(
    private val koinComponent: org.koin.core.component.KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        return koinComponent.get<MapManager>(qualifier, parameters)
    }
}
