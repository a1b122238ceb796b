package app.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiResult
import api.CustomerProfileApi
import api.NewsApi
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import com.google.gson.Gson
import dk.ixvovo.api.dto.auth.AppProfileUpdate
import dk.ixvovo.api.dto.auth.CustomerProfile
import dk.ixvovo.api.dto.auth.OptionalAppProfileUpdate
import dk.ixvovo.api.dto.auth.Subscription
import dk.ixvovo.bright.profile.model.NewsItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Holds the signed-in customer's profile, subscriptions and news feed (Koin singleton). Everything
 * is fetched with the user token from AuthenticationManager; LiveData values are set on the main
 * thread.
 */
class ProfileManager(
    private val customerProfileApi: CustomerProfileApi,
    private val newsApi: NewsApi,
    private val authenticationManager: AuthenticationManager,
    val appPreferences: UserSettings,
) {
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val gson = Gson()

    /** IDLE until a profile has been loaded, PROFILE_AVAILABLE afterwards; back to IDLE on clear. */
    val profileState = MutableStateFlow(ProfileState.IDLE)

    val profileLiveData = MutableLiveData<CustomerProfile?>()
    val subscriptionsLiveData = MutableLiveData<List<Subscription>>()
    val newsFeedLiveData = MutableLiveData<List<NewsItem>>()

    /** true while the customer has at least one subscription, so subscription features apply. */
    val isFeatureEnabled = MutableLiveData(false)

    /** Fires after the car type in the profile changed to another car. */
    val carSwapEvents = MutableLiveData<Boolean>()

    val subscriptions: LiveData<List<Subscription>> get() = subscriptionsLiveData
    val profileEvents: LiveData<CustomerProfile?> get() = profileLiveData

    val customerId: String?
        get() = profileLiveData.value?.customerId ?: appPreferences.userCustomerId

    private var lastCarTypeId: String? = null

    fun findSubscriptionByIdToken(idToken: String): Subscription? =
        subscriptionsLiveData.value?.firstOrNull { subscription ->
            subscription.idTokens.any { it.idTag == idToken || it.externalId == idToken }
        }

    /** Loads the news feed; items seen before (see updateNewsItems) come back marked as viewed. */
    suspend fun activate() {
        val token = authenticationManager.userToken ?: return
        val result = newsApi.getNews(token, Locale.getDefault().language)
        if (result !is ApiResult.ApiSuccess) return
        val seen = seenNewsIds()
        val items = result.body.data.orEmpty().map {
            NewsItem(it.id, it.title, it.content, it.ctaButton, it.imageUrl, it.createdAt, it.id in seen)
        }
        withContext(Dispatchers.Main) { newsFeedLiveData.value = items }
    }

    /** Remembers which news items the user has opened. */
    fun updateNewsItems(viewedItems: List<NewsItem>) {
        val ids = seenNewsIds() + viewedItems.map { it.id }
        appPreferences.lastSeenNewsFeedItems = gson.toJson(ids)
    }

    private fun seenNewsIds(): Set<String> =
        appPreferences.lastSeenNewsFeedItems
            ?.let { runCatching { gson.fromJson(it, Array<String>::class.java) }.getOrNull() }
            ?.toSet()
            .orEmpty()

    /**
     * Fetches the profile (freshly computed when updateStats, else the server's cached copy) and
     * then the subscriptions. A failed call leaves the current values in place.
     */
    suspend fun refreshProfile(updateStats: Boolean) {
        val token = authenticationManager.userToken ?: return
        val profileResult =
            if (updateStats) customerProfileApi.getProfile(token) else customerProfileApi.getCachedProfile(token)
        if (profileResult is ApiResult.ApiSuccess && profileResult.body.status) {
            val profile = profileResult.body.data
            withContext(Dispatchers.Main) {
                profileLiveData.value = profile
                saveProfileToPreferences(profile)
                updateCarFlags(profile)
                profileState.value = ProfileState.PROFILE_AVAILABLE
            }
        }
        val subscriptionsResult = customerProfileApi.getSubscriptions(token)
        if (subscriptionsResult is ApiResult.ApiSuccess && subscriptionsResult.body.status) {
            val list = subscriptionsResult.body.data
            withContext(Dispatchers.Main) {
                subscriptionsLiveData.value = list
                isFeatureEnabled.value = list.isNotEmpty()
            }
        }
    }

    /**
     * Applies the update to the local profile at once, then saves the merged profile to the
     * server and publishes what the server returns.
     */
    fun runSaveProfile(update: OptionalAppProfileUpdate): Job = scope.launch {
        SaveProfileUpdateCoroutine(this@ProfileManager, update).invoke(this)
        val profile = profileLiveData.value ?: return@launch
        val token = authenticationManager.userToken ?: return@launch
        val result = withContext(Dispatchers.IO) {
            customerProfileApi.saveAppProfile(
                token,
                AppProfileUpdate(
                    appProfileId = profile.appProfileId,
                    chAdeMO = profile.chAdeMO,
                    ccs = profile.ccs,
                    type2Slow = profile.type2Slow,
                    type2Fast = profile.type2Fast,
                    appPushToken = profile.appPushToken,
                    carModel = profile.carModel,
                    carMake = profile.carMake,
                    carTypeId = profile.carTypeId,
                )
            )
        }
        if (result is ApiResult.ApiSuccess) {
            SaveProfileResultCoroutine(this@ProfileManager, result).invoke(this)
        }
    }

    fun saveProfileToPreferences(profile: CustomerProfile) {
        appPreferences.userFirstName = profile.firstName ?: ""
        appPreferences.userLastName = profile.lastName ?: ""
        appPreferences.userAppProfileId = profile.appProfileId
        appPreferences.userCustomerId = profile.customerId
        profile.appPushToken?.let { appPreferences.appPushToken = it }
        appPreferences.userProfileCarMake = profile.carMake
        appPreferences.userProfileCarModel = profile.carModel
        appPreferences.userProfileCarId = profile.carTypeId
    }

    /**
     * Stores the profile's plugs as the car plug mask (CHAdeMO 0x1000, CCS 0x800, type 2 0x2000;
     * all three when none is set) and reports a car swap when the car type changed.
     */
    fun updateCarFlags(profile: CustomerProfile) {
        var mask = 0
        if (profile.chAdeMO) mask = mask or 0x1000
        if (profile.ccs) mask = mask or 0x800
        if (profile.type2Slow || profile.type2Fast) mask = mask or 0x2000
        appPreferences.userProfileCarPlugs = if (mask == 0) 0x3800 else mask

        val previous = lastCarTypeId
        lastCarTypeId = profile.carTypeId
        if (previous != null && previous != profile.carTypeId) {
            carSwapEvents.value = true
        }
    }

    /** Forgets everything loaded for the signed-out customer. */
    fun clearProfile() {
        profileLiveData.value = null
        subscriptionsLiveData.value = emptyList()
        newsFeedLiveData.value = emptyList()
        isFeatureEnabled.value = false
        lastCarTypeId = null
        profileState.value = ProfileState.IDLE
    }
}
