package app.map.ui

import dk.ixvovo.bright.map.MapFragment
import dk.ixvovo.bright.session.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MapFragment.handleDeepLinkAction(link: String) {
    val sessionManager = sessionManagerDelegate.value as SessionManager
    // The session status update finishes on IO before the link opens on Main.
    withContext(Dispatchers.IO) {
        sessionManager.updateSessionStatus(link)
    }
    withContext(Dispatchers.Main) {
        openDeepLink(link, true)
    }
}
