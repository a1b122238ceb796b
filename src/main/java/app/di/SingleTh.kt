/*
 * Returns the DeepLinkParser that the scope resolves through scope.get. The passed parameters are
 * ignored.
 */
package app.di

import app.deeplink.DeepLinkParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleTh : (Scope, ParametersHolder) -> DeepLinkParser {
    override fun invoke(scope: Scope, params: ParametersHolder): DeepLinkParser = scope.get()
}
