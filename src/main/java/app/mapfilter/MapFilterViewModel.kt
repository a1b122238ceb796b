/*
 * Backs the map filter screen. Each filter toggle is an ObservableBoolean set at construction from
 * one bit of the stored filterSettings through hasFlag, and the @JvmField names are the same
 * objects under the names the screen binds to. activate registers the selected-car observers and
 * starts the enter transitions. deactivate unregisters them, packs the toggles back into a
 * bitmask, saves it, and pushes it to MapRepository when it changed. handleBack plays the exit
 * transitions and then moves navigationState to BACK.
 */
package app.mapfilter

import app.analytics.UserSettings
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.observers.AuthenticationManager
import androidx.lifecycle.Observer as DispatchingObserver
import dk.ixvovo.bright.garage.model.DisplayCar as Car
import app.mapfilter.MapFilterStep as Charger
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
    /**
     * Starts at IDLE. The car observer posts IDLE again, and handleBack sets BACK after the
     * animation delay; currentStep is this same LiveData.
     */
    val navigationState = MutableLiveData(Charger.IDLE)


    private val remoteConfigManager by inject<RemoteConfigManager>()

    private val featureFlagManager: FeatureFlagManager by inject()

    private val availabilityLazy by inject<SelectedCarState>()
    private val prefsLazy by inject<UserSettings>()
    private val mapFilterStateLazy by inject<MapRepository>()
    private val contextLazy by inject<Context>()
    private val userLazy by inject<AuthenticationManager>()

    /**
     * Plug toggles: 0x2000 is type 2, 0x1000 is CHAdeMO and 0x800 is CCS, as the plug aliases and
     * deactivate show.
     */
    val roamingHighFlag: ObservableBoolean = ObservableBoolean(hasFlag(8192))
    val roamingMidFlag: ObservableBoolean = ObservableBoolean(hasFlag(4096))
    val roamingLowFlag: ObservableBoolean = ObservableBoolean(hasFlag(2048))

    val emergencyMessage: ObservableField<String?> = ObservableField()

    /**
     * Speed toggles for bits 0x100, 0x200 and 0x400, bound as normal, fast and lightning speed.
     */
    val flagBit256: ObservableBoolean = ObservableBoolean(hasFlag(256))
    val flagBit512: ObservableBoolean = ObservableBoolean(hasFlag(512))
    val flagBit1024: ObservableBoolean = ObservableBoolean(hasFlag(1024))
    /**
     * Starts from the stored 0x1 bit; deactivate stores it back as 0x1.
     */
    val roamingEnabled: ObservableBoolean = ObservableBoolean(hasFlag(1))
    /**
     * Bits 0x4 and 0x10 are the clever unavailable and out of order toggles.
     */
    val flagBit4: ObservableBoolean = ObservableBoolean(hasFlag(4))
    val flagBit16: ObservableBoolean = ObservableBoolean(hasFlag(16))
    /**
     * Reads the same 0x1 bit as roamingEnabled, so the status filters start shown exactly when
     * that toggle was saved on; roamingVisibilityCoroutine later copies roamingEnabled into it
     * once the exit animation is over.
     */
    val roamingExitVisible: ObservableBoolean = ObservableBoolean(hasFlag(1))
    /**
     * Does the same as roamingExitVisible, but for bit 0x2 and flagBit2, which
     * enterVisibilityCoroutine copies in.
     */
    val roamingEnterVisible: ObservableBoolean = ObservableBoolean(hasFlag(2))

    /**
     * Set to IN by activate when roamingEnabled is on, and to OUT by handleBack.
     */
    val screenState: ObservableField<TransitionState> = ObservableField(TransitionState.IDLE)
    val flagBit2 = ObservableBoolean(hasFlag(2))
    val roamingScreenState: ObservableField<TransitionState> = ObservableField(TransitionState.IDLE)

    val titleText: ObservableField<String?> = ObservableField()
    val country: ObservableField<String?> = ObservableField()

    /**
     * Read once at construction, so a later remote config change does not reach this field.
     */
    val emergencyDisableRoaming: ObservableBoolean = ObservableBoolean(remoteConfigManager.remoteConfig.getBoolean("emergency_disable_roaming"))

    val canShowCleverMap: ObservableBoolean = ObservableBoolean(
        featureFlagManager.isEnabled(FeatureFlagDefaults.flagThree)
    )

    /**
     * False until the first activate. activate plays the enter transitions only while it is false
     * and then sets it, and handleBack clears it so that the next activate plays them again.
     */
    val backPressed = ObservableBoolean()

    // The names the map filter screen and its rows read and write.
    @JvmField val currentStep: MutableLiveData<Charger> = navigationState
    /**
     * Read once from the feature flag when the view model is built.
     */
    @JvmField val plugFiltersVisible = ObservableBoolean(featureFlagManager.isEnabled(FeatureFlagDefaults.mapFilterPlugs))
    @JvmField val filtersEnabled = ObservableBoolean(true)
    /**
     * Each alias is assigned the existing object, so it and its original are one
     * ObservableBoolean, and a write through either name changes both.
     */
    @JvmField val cleverAvailableSelected: ObservableBoolean = roamingEnabled
    @JvmField val cleverUnavailableSelected: ObservableBoolean = flagBit4
    @JvmField val outOfOrderSelected: ObservableBoolean = flagBit16
    @JvmField val roamingSelected: ObservableBoolean = flagBit2
    @JvmField val normalSpeedSelected: ObservableBoolean = flagBit256
    @JvmField val fastSpeedSelected: ObservableBoolean = flagBit512
    @JvmField val lightningSpeedSelected: ObservableBoolean = flagBit1024
    @JvmField val plugCcsSelected: ObservableBoolean = roamingLowFlag
    @JvmField val plugChademoSelected: ObservableBoolean = roamingMidFlag
    @JvmField val plugType2Selected: ObservableBoolean = roamingHighFlag
    @JvmField val roamingDisabled: ObservableBoolean = emergencyDisableRoaming
    @JvmField val statusFiltersVisible: ObservableBoolean = roamingExitVisible
    @JvmField val countryFilterVisible: ObservableBoolean = roamingEnterVisible
    @JvmField val statusFilterState: ObservableField<TransitionState> = screenState
    @JvmField val countryFilterState: ObservableField<TransitionState> = roamingScreenState
    @JvmField val selectedCountryText: ObservableField<String?> = titleText
    @JvmField val subtitleText: ObservableField<String?> = country

    /** Element 0 is true while roaming is switched off remotely; MapFilterFragment then hides the roaming row. */
    val state6 = MutableLiveData(Result.success(listOf(emergencyDisableRoaming.get())))

    val appContext: Context get() = contextLazy
    val userSettings: UserSettings get() = prefsLazy
    val authenticationManager: AuthenticationManager get() = userLazy
    val remoteConfig: RemoteConfigManager get() = remoteConfigManager
    val availabilityObserver: DispatchingObserver<Car?>
    /** Writes subtitleText: the selected car's name and plugs, or the default description. */
    private val carDescriptionObserver = app.camera.DispatchingObserver(this, 10)
    override fun activate() {
        super.activate()
        // observeForever keeps these observers until deactivate removes them, so activate and
        // deactivate must be called in pairs.
        availabilityLazy.selectedCar.observeForever(availabilityObserver)
        availabilityLazy.selectedCar.observeForever(carDescriptionObserver)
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
        availabilityLazy.selectedCar.removeObserver(carDescriptionObserver)
        // Collect the selected filters into one bitmask.
        var flags = 0
        // Example: with only normal speed and CCS on, the mask is 0x100 or 0x800 = 0x900.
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

        // Saved even when unchanged, so the hasFlag calls in the next view model read these
        // choices.
        prefsLazy.filterSettings = flags

        // Comparing first skips the POI recomputation when the mask equals the one already live,
        // such as when the screen is left with no changes.
        if (mapFilterStateLazy.maxPowerLive.value != flags) {
            mapFilterStateLazy.maxPowerLive.value = flags
            // The POI flags depend on the speed and plug choices, so they are computed again.
            mapFilterStateLazy.updatePoisFromAvailability()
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
        // The screen reaches BACK only after the exit animation duration. The job runs in
        // viewModelScope, so it is cancelled if the view model is cleared first.
        viewModelScope.launch {
            val delayDuration = context.resources.getInteger(R.integer.interscreen_animation_duration)
            delay(delayDuration.toLong())
            navigationState.value = Charger.BACK
        }
    }

    init {
        // A null car always leads back to IDLE, and a non-null car does so only when its selected
        // flag is true; postValue hands the update to the main thread.
        availabilityObserver = DispatchingObserver { car: Car? ->
            var gotoFilter = true
            if (car != null) {
                gotoFilter = car.selected.get()
            }
            if (gotoFilter) {
                navigationState.postValue(Charger.IDLE)
            }
        }
    }

    // True when all bits of the given mask are set in the stored filter settings.
    fun hasFlag(flag: Int): Boolean {
        // Example: with 0x103 stored, hasFlag(1), hasFlag(2) and hasFlag(256) are true and
        // hasFlag(4) is false; a stored 0 makes every call false.
        val v = prefsLazy.filterSettings
        return v and flag == flag
    }
}
