/*
 * Splash-stage view model that starts a performance trace when created, reacts to profile
 * availability with analytics calls, and drives start-up work while active. Dependencies come from
 * Koin, and a coroutine in init collects the profile state for the view model's lifetime. onActive
 * launches the version check on IO, registers a forever observer on the auth state and requests
 * location and availability on IO. onInactive must mirror it: it removes that observer and cancels
 * the map repository's four jobs.
 */
package app.di

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.UserSettings
import app.auth.observers.AuthState
import app.auth.observers.AuthenticationManager
import app.base.SpinnerViewModel
import app.base.ViewModelStateHolder
import app.consumption.ConsumptionManager
import app.content.ProfileManager
import app.content.ProfileState
import app.location.MapRepository
import api.VersionApi
import com.adyen.checkout.components.model.payments.request.GooglePayPaymentMethod
import com.google.firebase.perf.FirebasePerformance
import dk.ixvovo.bright.core.database.AppDatabase
import installations.InstallationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class MainViewModel : SpinnerViewModel() {

    /**
     * Starts at DEFAULT_FLAG, which is 1.
     */
    var screenStep: Int = DEFAULT_FLAG
    @JvmField var pendingJob: kotlinx.coroutines.Job? = null

    /**
     * Each inject delegate resolves lazily on first access, so init resolves melvarelManager and
     * loginViewModel during construction.
     */
    val processor: MapRepository by inject<MapRepository>()
    val repository: AuthenticationManager by inject<AuthenticationManager>()
    val fiService: InstallationManager by inject<InstallationManager>()
    val prefsStore: ConsumptionManager by inject<ConsumptionManager>()
    val scope: MainScope by inject<MainScope>()
    val melvarelManager: AnalyticsTracker by inject<AnalyticsTracker>()
    val loginViewModel: ProfileManager by inject<ProfileManager>()
    val profileRepository: UserSettings by inject<UserSettings>()
    val configRepository: VersionApi by inject<VersionApi>()
    val database: AppDatabase by inject<AppDatabase>()
    val appContext: Context by inject<Context>()

    val loadingLiveData = MutableLiveData(false)
    val errorLiveData = MutableLiveData(false)
    @JvmField val successLiveData = MutableLiveData(false)

    /**
     * Unlike the three flags above, this has no initial value, while stateLiveData is explicitly
     * null.
     */
    @JvmField val resultLiveData = MutableLiveData<Boolean>()
    val stateLiveData = MutableLiveData<Boolean>(null)

    /**
     * Starts IDLE.
     */
    @JvmField var loadState = AuthState.IDLE

    /** The start-up trace, begun here and stopped by the map screen once it shows. */
    var startupTrace: com.google.firebase.perf.metrics.Trace? = null

    // invoked with a Google Pay payment method
    var googlePayCallback: ((GooglePayPaymentMethod) -> Unit)? = null

    var listener: SplashListener? = null
    interface SplashListener {
        fun onReady()
    }

    init {
        val firebasePerformance = FirebasePerformance.getInstance()
        // Trace named splash_start, kept in startupTrace so another screen can stop it.
        val uiScreenTrace = firebasePerformance.newTrace("splash_start")
        uiScreenTrace.start()
        startupTrace = uiScreenTrace

        if (melvarelManager.isReady()) {
            listener?.onReady()
        }

        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled, reacting to every
            // PROFILE_AVAILABLE emission.
            loginViewModel.profileState.collect {
                when (it) {
                    ProfileState.PROFILE_AVAILABLE -> {
                        if (melvarelManager.isReady()) {
                            listener?.onReady()
                            melvarelManager.identifyPlus(appContext)
                        }
                        // Login is tracked on each PROFILE_AVAILABLE, even when the tracker is not
                        // ready.
                        melvarelManager.trackLogInEvent(appContext)
                    }
                    else -> { /* NOP */ }
                }
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // Uses the injected MainScope rather than viewModelScope.
        scope.launch {
            prepareSplash()
        }
        // observeForever is not lifecycle-bound, so onInactive must remove this same observer.
        repository.authState.observeForever(profileObserver)
        viewModelScope.launch {
            withContext(Dispatchers.IO) { processor.locationAndAvailability() }
        }
    }

    override fun onInactive() {
        super.onInactive()
        repository.authState.removeObserver(profileObserver)
        // Each job is cancelled and then nulled, so a later activation finds no stale job
        // reference.
        processor.apply {
            stateJob?.cancel()
            stateJob = null
            cacheJob?.cancel()
            cacheJob = null
            mapJob?.cancel()
            mapJob = null
            roamingJob?.cancel()
            roamingJob = null
        }
    }

    /**
     * One stored instance, because removeObserver only detaches the exact object passed to
     * observeForever.
     */
    private val profileObserver: Observer<Any?> = androidx.lifecycle.k_2(this, 1)

    internal suspend fun prepareSplash() {
        // The caller's coroutine suspends until the version check finishes on IO.
        withContext(Dispatchers.IO) { verifyVersionCoroutine() }
    }

    companion object {
        const val DEFAULT_FLAG = 1
    }

    /**
     * Supplies a ClearLoadingAction bound to this view model as its state holder.
     */
    override fun createStateHolder(): ViewModelStateHolder = ClearLoadingAction(this)
}
