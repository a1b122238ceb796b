/*
 * Holds a Koin component plus optional qualifier and parameters, and looks up MapRepository from
 * them only at invoke time.
 */
package app.map.ui

import org.koin.core.component.get
import app.location.MapRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [MapRepository] through Koin when invoked.
 */
internal class ServiceLookupZ(
	private val component: KoinComponent,
   /**
    * Optional qualifier
    */
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : Function0<MapRepository> {
	/**
	 * Koin is queried on every call, so its definition decides whether the same repository
	 * returns.
	 */
	override operator fun invoke(): MapRepository = component.get<MapRepository>(qualifier, parameters)
}
