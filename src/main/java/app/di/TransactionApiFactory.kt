/*
 * Koin definition function returning a TransactionApi resolved through BindingAdapters.retry(4);
 * the passed scope and parameters go unused.
 */
package app.di

import api.TransactionApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TransactionApiFactory : Function2<Scope, ParametersHolder, TransactionApi> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): TransactionApi {
        return app.binding.BindingAdapters.retry(4).resolve(TransactionApi::class.java) as TransactionApi
    }
}
