package app.mapfilter

import app.analytics.UserSettings
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.observers.AuthenticationManager
import app.camera.DispatchingObserver
import app.config.RemoteConfigManager
import dialog.BaseViewModel
import dk.ixvovo.app.R
import featureflags.FeatureFlagManager
import app.featureflags.defaults.FeatureFlagDefaults
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.location.MapRepository
import app.location.SelectedCarState
import logging.AppLogger
import org.koin.core.component.inject

class MapFilterViewModel : BaseViewModel() {
    val navigationState = MutableLiveData(Charger.IDLE)


    private val remoteConfigManager by inject<RemoteConfigManager>()

    private val featureFlagManager: FeatureFlagManager by inject()

    /**
     * These must stay above the flag fields, because those initializers call hasFlag, which reads
     * prefsLazy during construction.
     */
    private val availabilityLazy by inject<SelectedCarState>()
    private val prefsLazy by inject<UserSettings>()
    private val mapFilterStateLazy by inject<MapRepository>()
    private val contextLazy by inject<Context>()
    private val userLazy by inject<AuthenticationManager>()

    val roamingHighFlag: ObservableBoolean = ObservableBoolean(hasFlag(8192))
    val roamingMidFlag: ObservableBoolean = ObservableBoolean(hasFlag(4096))
    val roamingLowFlag: ObservableBoolean = ObservableBoolean(hasFlag(2048))

    val emergencyMessage: ObservableField<String?> = ObservableField()

    val flagBit256: ObservableBoolean = ObservableBoolean(hasFlag(256))
    val flagBit512: ObservableBoolean = ObservableBoolean(hasFlag(512))
    val flagBit1024: ObservableBoolean = ObservableBoolean(hasFlag(1024))
    /**
     * Starts true whatever the stored 0x1 bit holds; deactivate still stores it as 0x1.
     */
    val roamingEnabled: ObservableBoolean = ObservableBoolean(true)
    val flagBit4: ObservableBoolean = ObservableBoolean(hasFlag(4))
    val flagBit16: ObservableBoolean = ObservableBoolean(hasFlag(16))
    val roamingExitVisible: ObservableBoolean = ObservableBoolean(hasFlag(1))
    val roamingEnterVisible: ObservableBoolean = ObservableBoolean(hasFlag(2))

    val screenState: ObservableField<TransitionState> = ObservableField(TransitionState.IDLE)
    /**
     * roamingEnterVisible and flagBit2 both start from bit 0x2; only flagBit2 is written back.
     */
    val flagBit2 = ObservableBoolean(hasFlag(2))
    val roamingScreenState: ObservableField<TransitionState> = ObservableField(TransitionState.IDLE)

    val titleText: ObservableField<String?> = ObservableField()
    val country: ObservableField<String?> = ObservableField()

    val emergencyDisableRoaming: ObservableBoolean = ObservableBoolean(remoteConfigManager.remoteConfig.getBoolean("emergency_disable_roaming"))

    val canShowCleverMap: ObservableBoolean = ObservableBoolean(
        featureFlagManager.isEnabled(FeatureFlagDefaults.flagThree)
    )

    val backPressed = ObservableBoolean()
    val availabilityObserver: DispatchingObserver<Car?>
    override fun activate() {
        super.activate()
        // observeForever has no lifecycle owner, so deactivate must remove this observer.
        availabilityLazy.selectedCar.observeForever(availabilityObserver)
        // backPressed is false at first and after handleBack, so the IN transition plays only
        // then.
        if (roamingEnabled.get() && !backPressed.get()) {
            screenState.set(TransitionState.IN)
        }
        if (flagBit2.get() && !backPressed.get()) {
            AppLogger.log("Show Roaming Enter: true")
            roamingScreenState.set(TransitionState.IN)
        }
        backPressed.set(true)
    }

    override fun deactivate() {
        super.deactivate()
        availabilityLazy.selectedCar.removeObserver(availabilityObserver)
        // Collect the selected filters into one bitmask.
        var flags = 0
        if (flagBit256.get()) {
            flags = flags or 0x100
        }
        if (flagBit512.get()) {
            flags = flags or 0x200
        }
        if (flagBit1024.get()) {
            flags = flags or 0x400
        }
        if (roamingEnabled.get()) {
            flags = flags or 0x1
        }
        if (flagBit4.get()) {
            flags = flags or 0x4
        }
        if (flagBit16.get()) {
            flags = flags or 0x10
        }
        if (flagBit2.get()) {
            flags = flags or 0x2
        }
        if (roamingHighFlag.get()) {
            flags = flags or 0x2000
        }
        if (roamingMidFlag.get()) {
            flags = flags or 0x1000
        }
        if (roamingLowFlag.get()) {
            flags = flags or 0x800
        }

        // Example: if only roamingEnabled and flagBit2 are set, this stores 0x3, and hasFlag reads
        // these bits back later.
        prefsLazy.filterSettings = flags

        // Assign only on change, since setting a LiveData value notifies observers even when it is
        // equal.
        if (mapFilterStateLazy.maxPowerLive.value != flags) {
            mapFilterStateLazy.maxPowerLive.value = flags
        }
    }

    val context: Context
        get() = contextLazy

    fun handleBack() {
        AppLogger.log("handleBack")
        backPressed.set(false)
        if (roamingEnabled.get()) {
            screenState.set(TransitionState.OUT)
        }
        if (flagBit2.get()) {
            AppLogger.log("Show Roaming Enter: false")
            roamingScreenState.set(TransitionState.OUT)
        }
        // BACK is sent after the animation duration so the OUT transitions can finish;
        // viewModelScope cancels it if the model is cleared.
        viewModelScope.launch {
            val delayDuration = context.resources.getInteger(R.integer.interscreen_animation_duration)
            delay(delayDuration.toLong())
            navigationState.value = Charger.BACK
        }
    }

    init {
        availabilityObserver = DispatchingObserver(this) { car: Car? ->
            var gotoFilter = true
            if (car != null) {
                gotoFilter = car.isActive
            }
            if (gotoFilter) {
                // postValue lets this callback run off the main thread.
                navigationState.postValue(Charger.FILTERED)
            }
        }
    }

    // True when all bits of the given mask are set in the stored filter settings.
    fun hasFlag(flag: Int): Boolean {
        // Example: settings 0x2001 make hasFlag(0x2000) true and hasFlag(0x4) false; hasFlag(0) is
        // always true.
        val v = prefsLazy.filterSettings
        return v and flag == flag
    }
}
