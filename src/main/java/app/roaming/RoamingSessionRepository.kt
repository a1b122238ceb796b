/*
 * Holds the injected context, AuthenticationManager and RoamingSessionApi that the roaming payment
 * coroutines read. Koin resolves each one lazily on first access.
 */
package app.roaming

import android.content.Context
import api.RoamingSessionApi
import app.auth.observers.AuthenticationManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class RoamingSessionRepository : KoinComponent {

    val context: Context by inject()
    val authProvider: AuthenticationManager by inject()
    /**
     * The named qualifier selects the binding registered as RoamingSessionApiLongTimeout.
     */
    val api: RoamingSessionApi by inject(named("RoamingSessionApiLongTimeout"))
}
