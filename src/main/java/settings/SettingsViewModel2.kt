/*
 * Backs the settings screens by building observable state for data binding from injected managers
 * and feature flags, and by turning user actions into SettingsEvent values on navigationEvents.
 * Construction fills the version, notification and BririFen rows in field order, and the init
 * block corrects values that were computed before their inputs existed. activate() registers three
 * observers on manager LiveData and deactivate() removes the same three, so the calls must come in
 * pairs. Coroutine work runs in viewModelScope through helper classes that receive this model.
 */
package settings

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.analytics.AnalyticsTracker
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.config.RemoteConfigManager
import app.content.ProfileManager
import app.core2.SingleLiveEvent
import app.di.MainScope
import app.featureflags.defaults.FeatureFlagDefaults
import app.bririfen.BririFenItem
import app.bririfen.BririFenItemBinder
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.core.database.AppDatabase
import dk.ixvovo.bright.garage.model.TokenItem
import dk.ixvovo.bright.settings.model.NotificationItem
import dk.ixvovo.bright.settings.model.SettingsInstallationItem
import featureflags.FeatureFlagManager
import installations.InstallationManager
import logging.AppLogger
import org.koin.core.component.inject

class SettingsViewModel2 : BaseViewModel() {

    /**
     * Koin's inject() is lazy, so each dependency is resolved on first access, and several are
     * first accessed during construction below.
     */
    val appContext: Context by inject()

    val database: AppDatabase by inject()

    val notificationSettings: UserSettings by inject()

    val subscriptionRepository: ProfileManager by inject()

    private val featureFlagManager: FeatureFlagManager by inject()

    val garageRepository: InstallationManager by inject()

    val settingsRepository: AnalyticsTracker by inject()
    val installationRepository: AuthenticationManager by inject()

    val tokenRepository : RemoteConfigManager by inject()
    val userSession : MainScope by inject()

    val navigationEvents = SingleLiveEvent<SettingsEvent>()

    sealed class SettingsEvent {
        object ShowSettingsHome : SettingsEvent()
        // dayOfWeek is nullable here even though editInstallation always passes a non-null String.
        class ShowInstallationDetails(
            val installation: SettingsInstallationItem,
            val dayOfWeek: String?
        ) : SettingsEvent()

        object ShowChargingOverview : SettingsEvent()
        object ShowAddInstallation : SettingsEvent()
        object ShowInstallationList : SettingsEvent()
        object ShowPowerSubscriptions : SettingsEvent()
        object ShowTokenList : SettingsEvent()
        object ShowNotificationSettings : SettingsEvent()

        // As a data class, two of these events are equal when their ids match.
        data class ShowBririFenDetails (val id: String) : SettingsEvent()

        object Back : SettingsEvent()
        object LogoutRequested : SettingsEvent()
        object LoginRequested : SettingsEvent()
        object DeleteAccountRequested : SettingsEvent()
        // The fifth tap on the version row opens the flags, or asks for the password first.
        object OpenFeatureFlags : SettingsEvent()
        object AskForPassword : SettingsEvent()
    }

    val bririFenProvider = BririFenItemBinder()

    @JvmField val bririFenItems = ObservableArrayList<BririFenItem>()

    /**
     * Starts as an empty list, so editInstallation finds no match and syncs until the list has
     * been filled.
     */
    @JvmField val installations = ObservableField<List<SettingsInstallationItem>>(emptyList())
    @JvmField val tokens = ObservableField<List<TokenItem>>(emptyList())

    /**
     * Holds the no-keys text until something sets another value.
     */
    @JvmField val keyDescription = ObservableField<String>(appContext.getString(R.string.car_details_key_description_no_keys))
    @JvmField val appVersion = ObservableField<String>()
    @JvmField val isLoading = ObservableBoolean(false)
    val notificationItems = ObservableArrayList<NotificationItem>()

    /**
     * Each feature flag is read once, at construction, so a later flag change only shows up in a
     * new instance.
     */
    @JvmField val powerSubscriptionsEnabled = ObservableBoolean(featureFlagManager.isEnabled(FeatureFlagDefaults.powerSubscriptions))

    private val notificationPromptFlag = featureFlagManager.isEnabled(FeatureFlagDefaults.notificationPrompt)

    val norriNiaFeatureEnabled = featureFlagManager.isEnabled(FeatureFlagDefaults.norriNiaNotification)

    /**
     * At this point notificationItems has just been created empty, so this always starts false.
     * The init block recomputes it after adding items.
     */
    @JvmField val showNotificationPrompt = ObservableBoolean(notificationPromptFlag && !notificationItems.isEmpty())

    @JvmField val editInstallationEnabled = ObservableBoolean(featureFlagManager.isEnabled(FeatureFlagDefaults.editInstallation))

    var lastUpdated: Long? = null
    var retryCount: Int = 0


    init {
        val packageManager = appContext.packageManager
        val packageName = appContext.packageName
        var packageInfo: PackageInfo? = null
        try {
            // API 33 and later use the PackageInfoFlags overload; older releases fall back to the
            // deprecated int overload.
            if (Build.VERSION.SDK_INT >= 33) {
                packageInfo =
                    packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                packageInfo = packageManager.getPackageInfo(packageName, 0)
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            AppLogger.instance.logException(ex)
        }
        val versionName = packageInfo?.versionName
        if (versionName != null)
            appVersion.set(versionName)

        notificationItems.clear()


        if (norriNiaFeatureEnabled) {
            val title = appContext.getString(R.string.notification_channel_ongoing_charge_title)
            val description =
                appContext.getString(R.string.notification_channel_ongoing_charge_description)
            // The accepted state is copied into a new ObservableBoolean, so later changes to the
            // setting do not update this row.
            val isEnabled =
                ObservableBoolean(notificationSettings.hasAcceptedNotificationNorriNia)
            val norriNiaNotificationItem = NotificationItem(
                id = R.string.notification_channel_id_ongoing_charge,
                name = title,
                description = description,
                active = isEnabled
            )
            notificationItems.add(norriNiaNotificationItem)
        }

        // Example: with the prompt flag on and the norriNia flag on, one item was added, so the
        // prompt shows; with the norriNia flag off, the list is empty and the prompt stays hidden.
        val visibility = notificationPromptFlag && !notificationItems.isEmpty()
        showNotificationPrompt.set(visibility)

        bririFenItems.clear();

        // Two fixed entries are added, each with a different click handler type built around this
        // model.
        bririFenItems.addAll(listOf(
            BririFenItem(
                id = "1",
                type = "Acme Energy",
                address = "Eksempelvej 12",
                onClick = BririFenDetailsRef(this)

            ),
            BririFenItem(
                id = "2",
                type = "Acme Energy",
                address = "Testvej 34",
                onClick = BririFenDetailsOpener(this)
            )
        ))


    }

    /**
     * Logs the click and asks for the details screen of that id.
     */
    fun onBririFenClicked(subscriptionId: String) {
        AppLogger.instance.log("power subscription with id=$subscriptionId was clicked")
        this.navigationEvents.setValue(SettingsEvent.ShowBririFenDetails(subscriptionId))
    }

    /** Fetches the installations again; the loading flag is up meanwhile. */
    suspend fun syncInstallations() = InstallationsLoadingCoroutine(this).invoke()

    /** Opens the installation's schedule for the day, syncing first when it is not known yet. */
    fun editInstallationAsync(id: String, dayOfWeek: String) =
        viewModelScope.launch { editInstallation(id, dayOfWeek) }

    /** Stores the flex state of the installation with the backend. */
    fun toggleFlexToStatusStoreAsync(installationId: String?, enableFlex: Boolean) {
        // A null id returns without launching any work.
        installationId ?: return
        viewModelScope.launch { ToggleFlexCoroutine(this@SettingsViewModel2, installationId, enableFlex)() }
    }

    @JvmField val searchQuery = ObservableField("")
    @JvmField val searchHint = ObservableField("")
    // observes installation updates
    private val garageObserver = SettingsDataObserver(this, 0)
    // observes profile updates
    val lifecycleObserver = SettingsDataObserver(this, 2)
    // observes subscription updates
    private val settingsObserver = SettingsDataObserver(this, 1)



    /**
     * observeForever is not tied to a lifecycle, so each of these registrations lasts until the
     * matching removeObserver in deactivate().
     */
    override fun activate() {
        super.activate()
        garageRepository.installationsLiveData.observeForever(garageObserver)
        subscriptionRepository.subscriptionsLiveData.observeForever(settingsObserver)
        subscriptionRepository.profileLiveData.observeForever(lifecycleObserver)
    }

    /**
     * Removes exactly the three observer instances added in activate(). Without this call they
     * keep this model referenced.
     */
    override fun deactivate() {
        super.deactivate()
        garageRepository.installationsLiveData.removeObserver(garageObserver)
        subscriptionRepository.subscriptionsLiveData.removeObserver(settingsObserver)
        subscriptionRepository.profileLiveData.removeObserver(lifecycleObserver)
    }

    /**
     * Orders tokens by the given comparator and breaks ties by subscriptionText.
     */
    class TokenSubscriptionComparator(mainComparator: Comparator<TokenItem>) : Comparator<TokenItem> {

        val comparator = mainComparator

        override fun compare(m1: TokenItem, m2: TokenItem): Int {
            val result = comparator.compare(m1, m2)
            // compareValues puts a null subscriptionText before any non-null one. Example: with a
            // main result of 0, texts null and "A" give a negative result.
            return if (result != 0) result else compareValues(m1.subscriptionText, m2.subscriptionText)
        }
    }

    /**
     * Puts flat-rate tokens before the others.
     */
    class TokenFlatRateComparator : Comparator<TokenItem> {
        override fun compare(m1: TokenItem, m2: TokenItem): Int {
            // The values are negated because false sorts before true. Example: a flat-rate m1
            // gives compareValues(false, true), which is negative, so m1 comes first.
            return compareValues(!m1.isFlatRate, !m2.isFlatRate)
        }
    }

}
