/*
 * Holds a Koin component, an optional qualifier and an optional parameters definition, and defers
 * the SelectedCarState lookup until invoke.
 */
package app.map.ui

import org.koin.core.component.get
import app.location.SelectedCarState
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [SelectedCarState] through Koin when invoked.
 */
internal class ServiceLookupQ(
	private val component: KoinComponent,
   /**
    * Optional qualifier
    */
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : Function0<SelectedCarState> {
	/**
	 * Each call asks Koin again, so the module's scoping decides whether the same instance
	 * returns.
	 */
	override operator fun invoke(): SelectedCarState = component.get<SelectedCarState>(qualifier, parameters)
}
