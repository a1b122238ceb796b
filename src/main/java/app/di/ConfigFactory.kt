/*
 * Koin factory lambda: resolves CustomerLoginApi from the scope, ignoring parameters.
 */
package app.di

import api.CustomerLoginApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val webConfigFactory = { scope: Scope, _: ParametersHolder -> scope.get<CustomerLoginApi>() }
