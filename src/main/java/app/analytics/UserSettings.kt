/*
 * Keeps the app's user and UI state in a plain preference file named "clever" through delegated
 * properties, and keeps access and refresh tokens in a SecurePreferences store that is built on
 * first use. Lists, sets and maps are stored as JSON strings through a JsonConverter taken from
 * Koin. Typed getters parse those strings with the nested TypeToken classes and turn a null result
 * into null or an empty set, and some also catch parse errors. Both tokens are cached in memory
 * after the first read, so the caches and the store must be changed together. clearUserData resets
 * account data and wipes the secure store, but it leaves onboarding and feature-seen flags as they
 * are.
 */
package app.analytics

import android.content.Context
import app.preferences.PreferenceHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import dk.ixvovo.bright.garage.model.DisplayCar
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Class handling secure and unsecure shared preferences in the app
 */
class UserSettings(context: Context) : PreferenceHolder(context, "clever"), KoinComponent {

    // Secure store
    private val storeHolder = lazy {
        // SecurePreferences is only built when store is first read, so code that touches plain
        // preferences alone never creates it.
        SecurePreferences(context)
    }
    /**
     * The converter is resolved from Koin once, on first use, and is shared across threads;
     * callers go through gson.value.
     */
    val gson = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<JsonConverter>() }

    /**
     * This is the in-memory access token. Null means it was not read yet or is absent, so the
     * getter goes back to the secure store.
     */
    private var cachedAccessToken: String? = null

    var userEmailAddress: String by StringPreference("user_email_address", "")
    var featureFlagUiPassword: String by StringPreference("feature_flag_ui_password", "to_prevent_matching_with_empty_string")
    var loggedInViaSpoof: Boolean by BooleanPreference("logged_in_via_spoof", false)
    var userFirstName: String by StringPreference("user_first_name", "")
    var userLastName: String by StringPreference("user_last_name", "")
    var userAppProfileId: String? by PreferenceWriter("user_app_profile_id")
    var userCustomerId: String? by PreferenceWriter("user_customer_id")
    var appPushToken: String? by PreferenceWriter("last_push_token")
    var emailToken: String by StringPreference("email_token", "")
    /**
     * Holds the JSON text of the favorites list; it is written only through setFavorites and
     * parsed by favorites.
     */
    private var _favorites: String? by PreferenceWriter("favorites")
    var userProfileCarId: String? by PreferenceWriter("user_car_id")
    var userProfileCarMake: String? by PreferenceWriter("user_car_make")
    var userProfileCarModel: String? by PreferenceWriter("user_car_model")
    /**
     * clearUserData writes this same literal back, so the default and the reset value must be
     * changed together.
     */
    var userProfileCarPlugs: Int by IntPreference("user_profile_plugs", defaultValue = 14336)
    var userProfileCarImageUrl: String by StringPreference("car_image_irl", defaultValue = "")
    var userProfileCarDisplayName: String by StringPreference("car_display_name", defaultValue = "")
    var wasPowerProfileSelected: Boolean by BooleanPreference("power_profile_selected", false)
    var isOnboardingComplete: Boolean by BooleanPreference("onboarding_complete", false)
    /**
     * This private flag is reached from outside only through semiPublicInfoShown.
     */
    private var hasShownSemiPublicPoiMessage: Boolean by BooleanPreference("shown_semi_public_poi_message", false)
    /** Whether the user has dismissed the semi-public chargers info on the map. */
    var semiPublicInfoShown: Boolean
        get() = hasShownSemiPublicPoiMessage
        set(value) { hasShownSemiPublicPoiMessage = value }
    var hasSkippedAuth: Boolean by BooleanPreference("has_skipped_auth", false)
    /**
     * clearUserData restores this literal, so keep both values equal.
     */
    var filterSettings: Int by IntPreference("filter_settings", 16149)
    var hasMigratedToMapFilterPlugs: Boolean by BooleanPreference("migrate_map_filter_plugs", false)
    /**
     * Holds a JSON set written by setFilterSettingsRoaming and parsed by roamingFilterOperators.
     */
    private var filterSettingsRoaming: String? by PreferenceWriter("filter_settings_roaming_operators")
    var roamingFilterDenmarkEnabled: Boolean by BooleanPreference("roaming_filter_denmark_enabled", true)
    var roamingFilterEuropeEnabled: Boolean by BooleanPreference("roaming_filter_europe_enabled", true)
    /**
     * Holds a JSON set written by setRoamingOnboardingBlacklist and parsed by
     * roamingOnboardingBlacklist.
     */
    private var _roamingOnboardingBlacklist: String? by PreferenceWriter("roaming_onboarding_operator_blacklist")
    /**
     * Outside code can only read this flag; inside this class, only clearUserData writes it,
     * setting it back to true.
     */
    var firstUseMapZoom: Boolean by BooleanPreference("first_use_map_zoom", true)
        private set
    var selectedCarSubscriptionId: String? by PreferenceWriter("user_subscription_id")
    /**
     * Holds a JSON list of DisplayCar that is shared by carsJson, carList and cars.
     */
    private var _carList: String? by PreferenceWriter("car_list")
    /** The car list as stored JSON; `cars` reads it back. */
    var carsJson: String?
        get() = _carList
        set(value) { _carList = value }
    /**
     * Holds JSON text of a Long, which lastConsumptionFetchTime parses.
     */
    var lastConsumptionFetchTimestamp: String? by PreferenceWriter("last_consumption_fetch")
    var selectedPaymentOption: String? by PreferenceWriter("selected_payment_option")
    private var activeUserSubscriptions: String? by PreferenceWriter("user_active_subscriptions")
    var activeInstallations: String? by PreferenceWriter("installations")
    /**
     * Holds a JSON list of SubscriptionPlugMask, written by subscriptionCarPlugMask2 and read by
     * subscriptionPlugMasks.
     */
    private var subscriptionCarPlugMask: String? by PreferenceWriter("user_subscription_plug_mask")

    /**
     * clearUserData does not reset these feature-seen flags, so they survive a sign-out.
     */
    var hasShownConsumptionNewFeature: Boolean by BooleanPreference("new_feature_consumption", false)
    var hasShownOcrNewFeature: Boolean by BooleanPreference("new_feature_ocr", false)
    var hasShownRoamingMapNewFeature: Boolean by BooleanPreference("new_feature_roaming_map", false)
    var hasShownRoamingFilterNewFeature: Boolean by BooleanPreference("new_feature_roaming_filter", false)
    var hasShownQuickChargeNewFeature: Boolean by BooleanPreference("new_feature_quick_charge", false)
    var hasShownIO2NewFeature: Boolean by BooleanPreference("new_feature_io2", false)

    var lastSessionRating: Int by IntPreference("last_session_rating", 0)
    var lastReviewPrompt: Long by LongPreference("last_review_prompt", 0L)

    var hasAcceptedNotificationNorriNia: Boolean by BooleanPreference("notification_ongoing_charge", true)

    var lastCleverArOpen: Long by LongPreference("last_clever_ar_open", 0L)
    /**
     * A value of 0 means the IO onboarding was never completed, and isIoOnboardingIncomplete tests
     * exactly that.
     */
    var lastIOOnboardingComplete: Long by LongPreference("last_io_onboarding_timestamp", 0L)
    /** When the smart-charging guide was closed with its close sheet's check box ticked. */
    var closeSheetAcceptedAt: Long by LongPreference("close_sheet_accepted_at", 0L)

    var _ioRecommendationIds: String? by PreferenceWriter("io_charge_amount_recommendation_ids")
    /**
     * Holds a JSON map that lastRecommendationSeen parses with LongMapType.
     */
    var _lastRecommendationSeen: String? by PreferenceWriter("io_last_charge_amount_recommendation_seen")
    var lastSeenNewsFeedItems: String? by PreferenceWriter("last_seen_news_items")

    /**
     * clearUserData stores the converter's serialization of null here rather than null itself.
     */
    private var _defaultPrices: String? by PreferenceWriter("default_prices")
    var _selectedElectricityZone: String? by PreferenceWriter("selected_electricity_zone")

    /**
     * Resets signed-in state to defaults, including both tokens and the whole secure store, and
     * leaves onboarding, new-feature and notification flags untouched.
     */
    fun clearUserData() {
        userEmailAddress = ""
        userFirstName = ""
        userLastName = ""
        userCustomerId = null
        userProfileCarImageUrl = ""
        userProfileCarDisplayName = ""
        userAppProfileId = null
        userProfileCarPlugs = 14336
        appPushToken = null
        userProfileCarMake = null
        userProfileCarModel = null
        userProfileCarId = null
        // This goes through the setter, where a blank value clears the cached token and writes
        // null to the secure store.
        accessToken = ""
        // Dropping the cached refresh token makes the next refreshToken read go back to the store,
        // which the next line empties.
        cachedRefreshToken = null
        // Clears every entry in the secure store, which also removes anything the token setter
        // just wrote.
        store.preferences.edit().clear().apply()
        emailToken = ""
        hasSkippedAuth = false
        loggedInViaSpoof = false
        setFavorites(null)
        filterSettings = 16149
        setFilterSettingsRoaming(emptySet())
        roamingFilterDenmarkEnabled = true
        roamingFilterEuropeEnabled = true
        firstUseMapZoom = true
        selectedCarSubscriptionId = null
        _carList = null
        activeUserSubscriptions = null
        activeInstallations = null
        subscriptionCarPlugMask = null
        selectedPaymentOption = null
        lastConsumptionFetchTimestamp = null
        lastSessionRating = 0
        lastReviewPrompt = 0L
        wasPowerProfileSelected = false
        hasMigratedToMapFilterPlugs = false
        _defaultPrices = gson.value.serialize(null)
        _selectedElectricityZone = null
    }

    /**
     * A null list is passed to the converter as it is, and favorites reads back whatever that
     * produces.
     */
    fun setFavorites(favorites: ArrayList<String>?) {
        _favorites = gson.value.serialize(favorites)
    }

    /** Operators whose roaming onboarding is not shown again (read as roamingOnboardingBlacklist). */
    fun setRoamingOnboardingBlacklist(operators: Set<String>) {
        _roamingOnboardingBlacklist = gson.value.serialize(operators)
    }

    fun setFilterSettingsRoaming(providers: Set<String>) {
        filterSettingsRoaming = gson.value.serialize(providers)
    }

    /**
     * Any exception while parsing gives null, so broken JSON reads the same as having no
     * favorites.
     */
    val favorites: List<String>?
        get() {
            return try {
                gson.value.deserialize<List<String>>(_favorites, StringListType().type)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * The getter returns the cache if it is set; otherwise it reads the store once and caches a
     * non-blank token. A blank stored token (for example "  ") wipes the whole secure store and
     * returns null. A read failure is reported to Crashlytics, wipes the store and returns null. A
     * null stored token is not cached, so every later call reads the store again.
     */
    var accessToken: String?
        get() {
            cachedAccessToken?.let { return it }
            try {
                val accessToken = store.accessToken
                if (accessToken != null) {
                    if (accessToken.isNotBlank()) {
                        cachedAccessToken = accessToken
                    } else {
                        // A blank stored token means the secure store is unusable, so it is wiped
                        store.preferences.edit().clear().apply()
                    }
                }
            } catch (e: Exception) {
                cachedAccessToken = null
                FirebaseCrashlytics.getInstance().recordException(e)
                store.preferences.edit().clear().apply()
            }
            return cachedAccessToken
        }
        set(value) {
            // Null or blank input, such as "" or "  ", becomes null, so the getter never returns a
            // blank token.
            cachedAccessToken = value.takeIf { !it.isNullOrBlank() }
            store.accessToken = cachedAccessToken
        }

    /**
     * Returns 0 when nothing is parsed, so a missing timestamp looks like the epoch.
     */
    val lastConsumptionFetchTime: Long
        get() = gson.value.deserialize<Long>(lastConsumptionFetchTimestamp, LongType().type) ?: 0L

    /**
     * Any parse exception gives null instead of reaching the caller.
     */
    val lastRecommendationSeen: Map<String, Long>?
        get() = try {
            gson.value.deserialize<Map<String, Long>>(_lastRecommendationSeen, LongMapType().type)
        } catch (e: Exception) {
            null
        }

    val cars: List<DisplayCar>?
        get() {
            return try {
                gson.value.deserialize<List<DisplayCar>>(_carList, CarListType().type)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Unlike favorites, exceptions from the converter are not caught here; only a null result
     * becomes an empty set.
     */
    val roamingFilterOperators: Set<String>
        get() = gson.value.deserialize<Set<String>>(filterSettingsRoaming, RoamingFilterSetType().type) ?: emptySet()

    val roamingOnboardingBlacklist: Set<String>
        get() = gson.value.deserialize<Set<String>>(_roamingOnboardingBlacklist, RoamingBlacklistType().type) ?: emptySet()

    /**
     * The getter returns the cache first and otherwise reads the secure store. A failure is
     * recorded and gives null, and a null is not cached, so the next call tries the store again.
     */
    val refreshToken: String?
        get() {
            cachedRefreshToken?.let { return it }
            cachedRefreshToken = try {
                store.refreshToken
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
            return cachedRefreshToken
        }

    /**
     * This is public and has no setter logic; clearUserData sets it to null so that refreshToken
     * reads the store again.
     */
    var cachedRefreshToken: String? = null

    /**
     * Every access forces the lazy holder, so clearUserData and both token getters create
     * SecurePreferences if it does not exist yet.
     */
    val store: SecurePreferences
        get() = storeHolder.value

    val isIoOnboardingIncomplete: Boolean
        get() = lastIOOnboardingComplete == 0L

    /**
     * There is no try/catch and no fallback here, so this returns whatever the converter gives,
     * including null.
     */
    val subscriptionPlugMasks: List<SubscriptionPlugMask>?
        get() = gson.value.deserialize<List<SubscriptionPlugMask>>(subscriptionCarPlugMask, PlugMaskListType().type)

    /** The plug masks chosen per subscription, written as the list [subscriptionPlugMasks] reads. */
    var subscriptionCarPlugMask2: List<SubscriptionPlugMask>?
        get() = subscriptionPlugMasks
        set(value) { subscriptionCarPlugMask = value?.let { gson.value.serialize(it) } }

    /** The stored cars, written as the list [cars] reads. */
    var carList: List<DisplayCar>?
        get() = cars
        set(value) { carsJson = value?.let { gson.value.serialize(it) } }

    /**
     * Subclassing TypeToken keeps generic arguments at runtime, so Gson can rebuild, for example,
     * List<DisplayCar> rather than a raw List.
     */
    class StringListType : TypeToken<List<String>>()
    class LongType : TypeToken<Long>()
    class LongMapType : TypeToken<Map<String, Long>>()
    class CarListType : TypeToken<List<DisplayCar>>()
    /**
     * Both roaming tokens describe HashSet<String>; the properties typed as Set<String> receive
     * that HashSet.
     */
    class RoamingFilterSetType : TypeToken<HashSet<String>>()
    class RoamingBlacklistType : TypeToken<HashSet<String>>()
    class PlugMaskListType : TypeToken<List<SubscriptionPlugMask>>()
}
