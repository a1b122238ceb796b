/*
 * Stores a Koin component with an optional qualifier and parameters, and resolves
 * RoamingRepository from them only when invoked.
 */
package app.map.ui

import org.koin.core.component.get
import app.roaming.RoamingRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [RoamingRepository] through Koin when invoked.
 */
internal class ServiceLookupT(
	private val component: KoinComponent,
   /**
    * Optional qualifier
    */
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : Function0<RoamingRepository> {
	/**
	 * A fresh Koin lookup per call; single or factory definition decides whether instances repeat.
	 */
	override operator fun invoke(): RoamingRepository = component.get<RoamingRepository>(qualifier, parameters)
}
