package norrinia

import android.app.Notification
import app.content.ProfileState
import app.norrinia.ProfileStateChangeCoroutine
import app.roaming.GetSessionStatusCoroutine
import app.session.Session
import app.session.getSessionStatus
import app.session.updateSessionStatuses
import dk.ixvovo.bright.core.firebase.notifications.NorriNiaService
import dk.ixvovo.bright.roaming.model.isNullOrInactive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import logging.AppLogger

/** How often the running sessions are asked for their status while any is active. */
private const val MONITOR_INTERVAL_MS = 10_000L

/**
 * Refreshes the customer's charging and roaming sessions each time the profile becomes
 * available, so sessions started elsewhere (or before the app was opened) are picked up.
 */
suspend fun NorriNiaService.observeChargingSessions() {
    profileManager.profileState.collect { state ->
        if (state == ProfileState.PROFILE_AVAILABLE) {
            ProfileStateChangeCoroutine(this).handleProfileStateChange()
        }
    }
}

/**
 * Mirrors the roaming sessions' states into the service and re-checks whether monitoring is
 * still needed; sessions without a known state count as inactive and are left out.
 */
suspend fun NorriNiaService.observeRoamingSessions() {
    roamingSessionManager.sessionsFlow.collect { sessions ->
        roamingSessionStates = sessions.mapNotNull { (id, session) -> session.state?.let { id to it } }.toMap()
        checkSessionsRunning()
    }
}

/**
 * Polls the backend for every session that is not finished yet, publishes the new statuses and
 * refreshes the ongoing-charge notifications. Runs until the calling job is cancelled, which
 * checkSessionsRunning does once every session is inactive.
 */
suspend fun NorriNiaService.monitorSessions() {
    while (currentCoroutineContext().isActive) {
        try {
            // Charging sessions on the own network: the ones still pending or not finished.
            val known = sessionManager.sessionInfos.value.orEmpty()
            val ids = sessionManager.pendingKeys + sessions.filterValues { !it.isNullOrInactive() }.keys
            if (ids.isNotEmpty()) {
                val results = ids.mapNotNull { sessionManager.getSessionStatus(it, true) }
                val merged = known + results.associateBy { it.sessionId }
                withContext(Dispatchers.Main) {
                    sessionManager.updateSessionStatuses(merged.values.toList())
                }
            }

            // Roaming sessions that are created or started.
            roamingSessionStates.filterValues { !it.isNullOrInactive() }.keys.forEach { sessionId ->
                GetSessionStatusCoroutine(roamingSessionManager, sessionId).invoke()?.let {
                    roamingSessionManager.updateWithNewSession(it)
                }
            }

            withContext(Dispatchers.Main) { refreshNotifications() }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            AppLogger.error("monitorSessions", e)
        }
        delay(MONITOR_INTERVAL_MS)
    }
}

/** Updates the text of every ongoing-charge notification that is shown for a known session. */
private fun NorriNiaService.refreshNotifications() {
    sessionManager.sessionInfos.value?.values?.forEach { info ->
        val data = buildNotificationData(
            sessionId = info.sessionId,
            chargePointId = info.chargePointId,
            evseId = info.evseId,
            startTime = info.startTime?.time,
            energy = info.energy,
            isStopped = info.state == Session.STOPPED
        ) ?: return@forEach
        val builder = notificationBuilders[data.notificationId] ?: return@forEach
        builder.setContentTitle(data.locationName)
            .setContentText(data.consumptionText)
            .setSubText(data.timeElapsedText)
        val notification: Notification = builder.build()
        notificationManager.notify(data.notificationId, notification)
    }
}

/** Null, unlocked, stopping and stopped sessions count as inactive. */
fun Session?.isNullOrInactive(): Boolean = this == null || ordinal >= Session.CHARGING_FINISHED.ordinal
