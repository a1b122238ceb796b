/*
 * Shows charging and roaming sessions as ongoing notifications while no client is bound to this
 * service. While a client is bound, the service stays out of the foreground. When the last client
 * unbinds, onUnbind builds one notification per session info, keyed by notification id, and
 * promotes the first one to the foreground. The sessions observer drives checkSessionsRunning,
 * which starts the monitoring coroutine while any session is active and stops the service once
 * everything is idle after an unbind. The session-infos observer fills vendorInfoBySession, which
 * buildNotificationData reads for titles and vendor icons.
 */
package dk.ixvovo.bright.core.firebase.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.analytics.UserSettings
import api.ChargingSessionApi
import api.RoamingSessionApi
import app.auth.observers.AuthenticationManager
import app.session.SessionInfo as AppSessionInfo
import app.session.Session
import coil.Coil
import coil.request.ImageRequest
import featureflags.FeatureFlag
import app.content.ProfileManager
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.core.firebase.model.ChargingNotificationData
import dk.ixvovo.bright.map.model.VendorType
import dk.ixvovo.bright.payment_options.model.asKWhString
import dk.ixvovo.bright.roaming.model.RoamingSessionState
import dk.ixvovo.bright.roaming.model.isNullOrInactive
import norrinia.isNullOrInactive
import dk.ixvovo.bright.session.SessionManager
import dk.ixvovo.bright.roaming.model.isNullOrInactive
import norrinia.isNullOrInactive
import featureflags.FeatureFlagManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.location.MapRepository
import logging.AppLogger
import app.norrinia.NotificationIconTarget
import norrinia.monitorSessions
import norrinia.observeChargingSessions
import norrinia.observeRoamingSessions
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import app.roaming.RoamingSessionManager
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

class NorriNiaService : LifecycleService() {

    companion object {
        /**
         * Foreground notification id used before any notification has been promoted.
         */
        const val DEFAULT_ID = 0
    }

    val authenticationManager: AuthenticationManager by inject()
    val roamingSessionManager: RoamingSessionManager by inject()
    val roamingSessionApi: RoamingSessionApi by inject(named("RoamingSessionApi"))
    val profileManager: ProfileManager by inject()

    val sessionManager: SessionManager by inject()
    val userSettings: UserSettings by inject()
    val mapRepository: MapRepository by inject()
    val chargingSessionApi: ChargingSessionApi by inject()
    /**
     * Read once, when the service instance is constructed, so a flag change only takes effect for
     * a later instance.
     */
    private val norriNiaEnabled: Boolean =
        get<FeatureFlagManager>().isEnabled(FeatureFlag.CHARGE_NOTIFICATION_ONGOING_CHARGE)
    val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE)
            as NotificationManager
    }

    /**
     * Builders for the notifications built in onUnbind, keyed by notification id; onStartCommand
     * picks the replacement foreground notification from here.
     */
    val notificationBuilders = ConcurrentHashMap<Int, NotificationCompat.Builder>()
    /**
     * Location name and vendor type per session id, written by sessionInfosObserver; a session
     * without an entry gets a blank title and the KEBA icon.
     */
    val vendorInfoBySession = ConcurrentHashMap<String, Pair<String, VendorType>>()
    /**
     * Holds the latest map from sessionsObserver; an empty map counts as idle because all() on an
     * empty map is true.
     */
    @JvmField var sessions: Map<String, Session> = emptyMap()
    var roamingSessionStates: Map<String, RoamingSessionState> = emptyMap()

    /**
     * Null means no monitoring is running; checkSessionsRunning relies on this so it does not
     * launch a second monitor.
     */
    private var job: Job? = null
    /**
     * Id of the notification currently attached through startForeground, compared against in the
     * hide handling.
     */
    private var foregroundNotificationId = DEFAULT_ID
    /**
     * Set only in onUnbind after notifications are shown, and cleared on bind and rebind, so idle
     * sessions stop the service only while no client is bound.
     */
    private var stopOnIdle = false

    /**
     * Returns no binder; binding only takes the service out of the foreground.
     */
    override fun onBind(intent: Intent): IBinder? {
        AppLogger.d("onBind")
        // A bound client removes the foreground notification, and clearing stopOnIdle keeps
        // checkSessionsRunning from stopping the service under it.
        stopForegroundCompat(true)
        stopOnIdle = false
        super.onBind(intent)
        return null
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.d("onCreate")
        // Both collectors run in lifecycleScope, so they are cancelled when the service is
        // destroyed.
        lifecycleScope.launch {
            observeChargingSessions()
        }
        lifecycleScope.launch {
            observeRoamingSessions()
        }
        // observeForever has no lifecycle owner, so both observers must be removed in onDestroy or
        // they keep this service referenced.
        sessionManager.sessionInfos.observeForever(sessionInfosObserver)
        sessionManager.sessions.observeForever(sessionsObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.d("onDestroy")
        job?.cancel()
        job = null
        sessionManager.sessionInfos.removeObserver(sessionInfosObserver)
        sessionManager.sessions.removeObserver(sessionsObserver)
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        AppLogger.d("onRebind")
        stopForegroundCompat(true)
        stopOnIdle = false
    }

    /**
     * Handles the hide action sent from an ongoing charge notification.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        AppLogger.d("onStartCommand")

        // Handle hide action
        if (intent != null && intent.action == "hide_action") {
            val notificationId = intent.extras?.getInt("notification_id")
            if (notificationId != null) {
                // Hide the notification
                val noOfNotifications = (notificationManager.activeNotifications?.size ?: 0) - 1
                if (noOfNotifications > 0) {
                    notificationBuilders.remove(notificationId)
                    if (foregroundNotificationId == notificationId) {
                        // ConcurrentHashMap iteration order follows hashing, so this is whichever
                        // id the map yields last, not necessarily the newest.
                        val newId = notificationBuilders.keys.lastOrNull()
                        if (newId != null) {
                            notificationBuilders[newId]?.let { builder ->
                                foregroundNotificationId = newId
                                // Removing the foreground notification drops the hidden one, then
                                // the chosen builder is posted as the new foreground under its own
                                // id.
                                stopForegroundCompat(true)
                                startForeground(newId, builder.build())
                            }
                        }
                    } else {
                        notificationManager.cancel(notificationId)
                    }
                } else {
                    notificationManager.cancel(notificationId)
                    AppLogger.d("Stop Self")
                    stopSelf()
                }
            }
        }

        // The system will not recreate the service after killing it; it only runs again through a
        // bind or a new command.
        return START_NOT_STICKY
    }

    fun checkSessionsRunning() {
        // Both conditions hold on empty maps, so having no sessions at all counts as idle.
        val allNull = sessions.all {
            it.value.isNullOrInactive()
        } && roamingSessionStates.all {
            it.value.isNullOrInactive()
        }
        if (allNull) {
            AppLogger.d("No sessions running")
            job?.cancel()
            job = null
            if (stopOnIdle) {
                AppLogger.d("Remove unused service")
                // Detaching leaves the last notification visible after the service stops, instead
                // of removing it.
                stopForegroundCompat(false)
                stopSelf()
            }
        } else {
            if (job == null) {
                // Runs the monitor on the Default dispatcher, off the main thread, until cancelled
                // when sessions go idle or the service is destroyed.
                job = lifecycleScope.launch(Dispatchers.Default) {
                    monitorSessions()
                }
            }
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        super.onUnbind(intent)
        AppLogger.d("onUnbind")

        // Only show if user has accepted
        val shouldShow = norriNiaEnabled &&
                userSettings.hasAcceptedNotificationNorriNia &&
                sessionManager.pendingKeys.isNotEmpty()

        if (shouldShow) {
            // Show an ongoing notification for each known session
            sessionManager.sessionInfos.value?.values?.forEach { info ->
                val authenticationActivityIntent = Intent(this, MainActivity::class.java)
                // With request code 0 and FLAG_UPDATE_CURRENT, every session's tap action resolves
                // to the same PendingIntent, which opens MainActivity.
                val pendingIntent: PendingIntent =
                    PendingIntent.getActivity(
                        this,
                        0,
                        authenticationActivityIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                // Returns null, and so skips the session, when the charge point or EVSE id is
                // missing.
                val data = buildNotificationData(
                    sessionId = info.sessionId,
                    chargePointId = info.chargePointId,
                    evseId = info.evseId,
                    startTime = info.startTime?.time,
                    energy = info.energy,
                    isStopped = info.state == Session.STOPPED
                ) ?: return@forEach

                val hideIntent = Intent(this, NotificationBroadcastReceiver::class.java).apply {
                    this.action = "hide_action"
                    this.putExtra("notification_id", data.notificationId)
                }
                // Using the notification id as request code keeps each hide PendingIntent
                // distinct, since Android compares intents without their extras; a shared code
                // would make every hide button carry the last id.
                val hideAction: PendingIntent =
                    PendingIntent.getBroadcast(
                        this,
                        data.notificationId,
                        hideIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                val builder = NotificationCompat.Builder(
                    this,
                    getString(R.string.notification_channel_id_ongoing_charge)
                )
                    .setContentTitle(data.locationName)
                    .setContentText(data.consumptionText)
                    .setSubText(data.timeElapsedText)
                    .setShowWhen(false)
                    .setSmallIcon(R.drawable.ic_notification_icon)
                    .setLargeIcon(null as Bitmap?)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true)
                    .setSound(null)
                    .setVibrate(null)
                    .setSilent(true)
                    .addAction(
                        R.drawable.ic_visibility_off,
                        getString(R.string.ongoing_notification_action_hide),
                        hideAction
                    )

                notificationBuilders[data.notificationId] = builder
                // Only when the app shows no notification does this builder become the foreground
                // one; other builders are stored but not posted here.
                if (notificationManager.activeNotifications?.isEmpty() == true) {
                    foregroundNotificationId = data.notificationId
                    startForeground(data.notificationId, builder.build())
                }

                // Lets checkSessionsRunning stop the service once all sessions become inactive.
                stopOnIdle = true

                val notificationId = data.notificationId
                // Must name a drawable for every VendorType, because the when is used as an
                // expression.
                val iconRes = when (data.vendorType) {
                    VendorType.UFC -> R.drawable.ic_hardware_type_ufc
                    VendorType.EBG -> R.drawable.ic_hardware_type_ebg
                    VendorType.ABB -> R.drawable.ic_hardware_type_abb
                    VendorType.KEBA -> R.drawable.ic_hardware_type_keba
                    VendorType.ALPI -> R.drawable.ic_hardware_type_alpi
                }

                // Load the hardware icon and apply it to the notification once ready
                val iconLoader = Coil.imageLoader(this)
                val loader = ImageRequest.Builder(this)
                    .data(iconRes)
                    .target(
                        NotificationIconTarget(
                            context = this,
                            notificationId = notificationId
                        )
                    )
                    .placeholder(null as android.graphics.drawable.Drawable?)
                    .error(null as android.graphics.drawable.Drawable?)
                    .fallback(null as android.graphics.drawable.Drawable?)
                    .build()
                iconLoader.enqueue(loader)
            }
            // Returning true makes the system call onRebind, not onBind, when a client binds
            // again.
            return true
        }

        AppLogger.d("shouldStopServiceOnUnbind")
        stopSelf()
        return true
    }

    private fun stopForegroundCompat(removeNotification: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 added the int-flag overload; REMOVE drops the notification and DETACH keeps
            // it shown without the foreground state.
            stopForeground(if (removeNotification) STOP_FOREGROUND_REMOVE else STOP_FOREGROUND_DETACH)
        } else {
            // Older versions only accept the boolean form, where true removes the notification.
            stopForeground(removeNotification)
        }
    }

    fun buildNotificationData(
        sessionId: String,
        chargePointId: String?,
        evseId: String?,
        startTime: Long?,
        energy: Double,
        isStopped: Boolean
    ): ChargingNotificationData? {
        if (chargePointId == null || evseId == null) return null
        try {
            // The same session id always hashes to the same notification id, so rebuilding a
            // session's notification replaces it instead of adding another.
            val notificationId = sessionId.hashCode()
            val (locationName, vendorType) = vendorInfoBySession[sessionId] ?: ("" to VendorType.KEBA)

            // Elapsed time is split into whole hours and leftover minutes; for 5,400,000 ms, hours
            // = 1 and minutes = 90 % 60 = 30.
            val timeElapsedText = startTime?.let {
                val millisDiff = Date().time - it
                val hours = millisDiff / 3_600_000
                val minutes = (millisDiff / 60_000) % 60
                String.format(
                    resources.getString(R.string.flex_hours_minutes),
                    hours,
                    minutes
                )
            } ?: ""

            // Stopped sessions append the "please wait" text to the consumption line, separated by
            // a dash.
            val statusText =
                if (isStopped) " - ${resources.getString(R.string.charge_flow_session_end_please_wait_unlocked)}" else ""
            val consumptionText =
                "${String.format(resources.getString(R.string.consumption_x_kwh), energy.asKWhString())}$statusText"

            return ChargingNotificationData(
                notificationId = notificationId,
                locationName = locationName,
                vendorType = vendorType,
                timeElapsedText = timeElapsedText,
                consumptionText = consumptionText
            )
        } catch (ex: NumberFormatException) {
            AppLogger.error(ex)
            return null
        }
    }

    // Collects the location name and vendor type per session
    private val sessionInfosObserver = Observer<Map<String, AppSessionInfo>> { infos ->
        infos?.values?.forEach { info ->
            // Without a location from the backend, the session's charge point names it from the map.
            val location = info.chargingLocation ?: mapRepository.findLocationByChargePoint(info.chargePointId)?.let { location ->
                AppSessionInfo.ChargingLocation(location.name, location.evses.values.firstOrNull { it.chargePointId == info.chargePointId }?.vendorType ?: VendorType.KEBA)
            }
            // Each update overwrites the stored entry, so the latest session info wins; sessions
            // missing from later maps keep their old entry.
            vendorInfoBySession[info.sessionId] =
                (location?.locationName ?: "") to (location?.vendorType ?: VendorType.KEBA)
        }
    }

    /**
     * Each new session map replaces the stored one and triggers the idle check, which can stop the
     * service.
     */
    private val sessionsObserver = Observer<Map<String, Session>> { sessions ->
        // Update session states
        sessions?.let { newSessions ->
            this.sessions = newSessions
            checkSessionsRunning()
        }
    }

}
