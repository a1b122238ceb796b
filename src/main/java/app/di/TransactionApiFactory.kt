package app.di

import api.TransactionApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TransactionApiFactory : Function2<Scope, ParametersHolder, TransactionApi> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): TransactionApi {
        // The cast throws ClassCastException if the object is not a TransactionApi.
        return android.support.v4.media.a_2.g(
            scope,
            "\$this\$factory",
            params,
            "it",
            4,
            TransactionApi::class.java,
        ) as TransactionApi
    }
}
