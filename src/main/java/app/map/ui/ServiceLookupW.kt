/*
 * Stores a Koin component with an optional qualifier and parameters, and resolves
 * FeatureFlagManager from them only when invoked.
 */
package app.map.ui

import org.koin.core.component.get
import featureflags.FeatureFlagManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [FeatureFlagManager] through Koin when invoked.
 */
internal class ServiceLookupW(
	private val component: KoinComponent,
   /**
    * Optional qualifier
    */
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : Function0<FeatureFlagManager> {
	/**
	 * A fresh Koin lookup per call; single or factory definition decides whether instances repeat.
	 */
	override operator fun invoke(): FeatureFlagManager = component.get<FeatureFlagManager>(qualifier, parameters)
}
