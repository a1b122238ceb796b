/*
 * Keeps a Koin component plus optional qualifier and parameters definition, and looks up
 * PaymentOptionsRepository from them only at invoke time.
 */
package app.map.ui

import org.koin.core.component.get
import paymentoptions.PaymentOptionsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [PaymentOptionsRepository] through Koin when invoked.
 */
internal class ServiceLookupS(
	private val component: KoinComponent,
   /**
    * Optional qualifier
    */
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?,
) : Function0<PaymentOptionsRepository> {
	/**
	 * Koin is queried on every call, so the module's definition decides whether the same
	 * repository returns.
	 */
	override operator fun invoke(): PaymentOptionsRepository = component.get<PaymentOptionsRepository>(qualifier, parameters)
}
