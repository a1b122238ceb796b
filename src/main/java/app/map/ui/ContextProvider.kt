/*
 * Koin-backed factory that resolves the Android Context through get, passing the stored qualifier
 * and parameters on every call. It can be used wherever a () -> Context is expected, such as a
 * lazy delegate.
 */
package app.map.ui

import org.koin.core.component.get
import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ContextProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Context> {
    public override operator fun invoke(): Context {
        return koinComponent.get<Context>(qualifier, parameters)
    }
}
