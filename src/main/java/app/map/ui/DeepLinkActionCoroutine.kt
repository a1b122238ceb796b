package app.map.ui

import dk.ixvovo.bright.map.MapFragment
import dk.ixvovo.bright.session.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MapFragment.handleDeepLinkAction(link: String) {
    // SessionManager keeps the session's status current; the charge flow of the session opens on
    // Main, marked as coming from a deep link.
    withContext(Dispatchers.Main) {
        navigateToChargeFlow(link, true)
    }
}

/**
 * The launch-block form of handleDeepLinkAction, as callers pass it to launch:
 * DeepLinkActionCoroutine(args.., null). The trailing continuation argument is unused.
 */
class DeepLinkActionCoroutine(
    private val fragment: MapFragment,
    private val link: String,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.handleDeepLinkAction(link)
    }
}
