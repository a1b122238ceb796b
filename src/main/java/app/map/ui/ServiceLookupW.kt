package app.map.ui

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
	 * Each call resolves again and nothing is cached here, so the result reflects the scope at
	 * call time; null qualifier and parameters pass through unchanged.
	 */
	override operator fun invoke(): FeatureFlagManager = when (component) {
		/**
		 * A scope component resolves from its own scope, anything else from the root scope
		 */
		is KoinScopeComponent -> component.scope
		else -> component.getKoin().a.d
	}.a(parameters, FeatureFlagManager::class, qualifier)
}
