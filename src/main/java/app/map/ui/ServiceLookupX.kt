/*
 * Keeps a Koin component plus optional qualifier and parameters, and resolves AnalyticsTracker
 * from them only when invoked.
 */
package app.map.ui

import org.koin.core.component.get
import app.analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [AnalyticsTracker] through Koin when invoked.
 */
internal class ServiceLookupX(
	private val component: KoinComponent,
   /**
    * Optional qualifier
    */
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : Function0<AnalyticsTracker> {
	/**
	 * Koin is queried on every call, so the module's definition decides whether the same tracker
	 * returns.
	 */
	override operator fun invoke(): AnalyticsTracker = component.get<AnalyticsTracker>(qualifier, parameters)
}
