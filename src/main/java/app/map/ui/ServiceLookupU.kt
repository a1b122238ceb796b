/*
 * Keeps a Koin component plus optional qualifier and parameters, and resolves IOManager from them
 * only when invoked.
 */
package app.map.ui

import org.koin.core.component.get
import app.charging.IOManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [IOManager] through Koin when invoked.
 */
internal class ServiceLookupU(
	private val component: KoinComponent,
   /**
    * Optional qualifier
    */
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : Function0<IOManager> {
	/**
	 * Koin is queried on every call, so its definition decides whether instances repeat.
	 */
	override operator fun invoke(): IOManager = component.get<IOManager>(qualifier, parameters)
}
