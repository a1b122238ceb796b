package dk.ixvovo.bright.session

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import api.ChargingSessionApi
import api.RemoteSessionApi
import app.auth.observers.AuthenticationManager
import app.session.Session
import app.session.SessionInfo

/**
 * Holds the charging sessions and their session info as LiveData and observes the process
 * lifecycle.
 */
class SessionManager(
  val authenticationManager: AuthenticationManager,
  val chargingApi: ChargingSessionApi,
  val chargingV2Api: RemoteSessionApi
) : DefaultLifecycleObserver {

  /**
   * LiveData of the sessions.
   */
  val sessionsLiveData = MutableLiveData<Map<String, Session>>(emptyMap())
  /**
   * LiveData of the sessions.
   */
  val sessions = sessionsLiveData as LiveData<Map<String, Session>>

  var pendingKeys = setOf<String>()

  /**
   * LiveData of the session infos
   */
  val sessionInfoLiveData = MutableLiveData<Map<String, SessionInfo>>()

  /**
   * LiveData of the session infos
   */
  val sessionInfos = sessionInfoLiveData as LiveData<Map<String, SessionInfo>>

  /**
   * The latest session info of a session that is not finished yet (the last one started when
   * several are known); stays on the last value when none is active.
   */
  val activeSession: LiveData<SessionInfo> = MediatorLiveData<SessionInfo>().apply {
    addSource(sessionInfoLiveData) { infos ->
      infos.values.filter { it.sessionId in pendingKeys || !it.isFinished() }
        .maxByOrNull { it.startTime?.time ?: 0L }
        ?.let { value = it }
    }
  }

  /** Ids of the sessions that are not finished yet. */
  val activeSessionIds: Set<String> get() = pendingKeys

  /**
   * These callbacks follow the whole process, not any single activity. ProcessLifecycleOwner
   * delays onPause and onStop after the last activity stops.
   */
  init {
    // Observe the process lifecycle unless it is already destroyed
    val lifecycle = ProcessLifecycleOwner.get().lifecycle
    // DESTROYED is the only state below INITIALIZED. A destroyed process lifecycle would never
    // dispatch callbacks, so registering there would do nothing.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
      // Registering after the process has started replays the missed callbacks, such as onCreate
      // and onStart, up to the current state. LifecycleRegistry expects addObserver to be called
      // on the main thread, so construct this on the main thread.
      lifecycle.addObserver(this)
    }
  }

  /**
   * Gets a single session from the manager
   *
   * @param sessionId The ID of the session
   * @return [SessionInfo] for the session ID specified or null if none are found
   */
  fun getSession(sessionId: String): SessionInfo? = sessionInfoLiveData.value?.get(sessionId)

  /**
   * Callback for when the app is started
   */
  override fun onStart(owner: LifecycleOwner) {
  }

  /**
   * Callback for when the app is stopped
   */
  override fun onStop(owner: LifecycleOwner) {
  }

  /**
   * Callback for when the app is created
   */
  override fun onCreate(owner: LifecycleOwner) {
  }

  /**
   * Callback for when the app is destroyed
   */
  override fun onDestroy(owner: LifecycleOwner) {
  }

  /**
   * Callback for when the app is resumed
   */
  override fun onResume(owner: LifecycleOwner) {
  }

  /**
   * Callback for when the app is paused
   */
  override fun onPause(owner: LifecycleOwner) {
  }
}
