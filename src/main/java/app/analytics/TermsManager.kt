/*
 * Keeps the current surcharge terms, null until loaded. Construction launches one refresh in the
 * given scope: the locale language is read first, then InvalidateTermCoroutine runs on the IO
 * dispatcher.
 */
package app.analytics

import util.appLocale
import android.content.Context
import api.SurchargeApi
import app.auth.observers.AuthenticationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.deeplink.Term

class TermsManager(val api: SurchargeApi, val authenticationManager: AuthenticationManager, val appContext: Context, externalScope: CoroutineScope) {
    /**
     * This flow is public and mutable so that InvalidateTermCoroutine can write to it. terms
     * exposes the same value read-only.
     */
    val termsState: MutableStateFlow<Term?> = MutableStateFlow(null)
    val terms: StateFlow<Term?> = termsState.asStateFlow()

    init {
        externalScope.launch {
            val language = appContext.appLocale.language
            withContext(Dispatchers.IO) {
                InvalidateTermCoroutine(
                    termsManager = this@TermsManager,
                    language = language
                )()
            }
        }
    }
}
