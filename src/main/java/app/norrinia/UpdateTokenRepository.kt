/*
 * Sends the stored car and plug preferences with a new push token to the customer profile API,
 * then stores the token the server returns. Both dependencies are resolved lazily through Koin on
 * first use. A stored refresh token is required; without one, saveProfile returns before any
 * request. Only a success result with a true status writes back to the preferences, while timeouts
 * and other failures are just logged.
 */
package app.norrinia

import api.ApiResult
import api.CustomerProfileApi
import app.analytics.UserSettings
import logging.AppLogger
import dk.ixvovo.api.dto.auth.AppProfileUpdate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class UpdateTokenRepository : KoinComponent {
    private val profilePreferencesLazy: Lazy<UserSettings> = inject<UserSettings>()

    private val apiServiceLazy: Lazy<CustomerProfileApi> = inject<CustomerProfileApi>()

    /**
     * Every call returns the same lazily injected instance, so the repeated reads and the final
     * write in saveProfile all act on one settings object.
     */
    fun getProfilePreferences(): UserSettings {
        return profilePreferencesLazy.value
    }

    suspend fun saveProfile(pushToken: String) {
        val prefs = getProfilePreferences()
        // Flags are bits of the plug value: 0x1000 CHAdeMO, 0x800 CCS, 0x2000 type 2 (slow and fast).
        val plugs = prefs.userProfileCarPlugs
        // For example, a plug value of 0x1800 sets chAdeMO and ccs to true and both type 2 flags
        // to false.
        val appProfile = AppProfileUpdate(
            appProfileId = prefs.userAppProfileId ?: "",
            chAdeMO = plugs and 0x1000 == 0x1000,
            ccs = plugs and 0x800 == 0x800,
            type2Slow = plugs and 0x2000 == 0x2000,
            type2Fast = plugs and 0x2000 == 0x2000,
            appPushToken = pushToken,
            carModel = prefs.userProfileCarModel,
            carMake = prefs.userProfileCarMake,
            carTypeId = prefs.userProfileCarId
        )
        //try updating customerapi
        val response = getProfilePreferences().refreshToken?.let { apiServiceLazy.value.saveAppProfile(
            it,
            appProfile
        ) } ?: return
        // The request is not repeated here for any result; each failure case only logs.
        when (response) {
            is ApiResult.ApiSuccess -> {
                if (response.body.status) {
                    AppLogger.instance.info("Success: " + response.body.data)
                    val profile = response.body.data
                    // The stored push token becomes whatever the server echoes, and becomes null
                    // when the response carries no data.
                    getProfilePreferences().appPushToken = profile?.appPushToken
                }
            }

            is ApiResult.SocketTimeoutError -> {
                AppLogger.instance.error("SocketTimeoutError. Try again..")
            }

            else -> {
                // request failed
                AppLogger.instance.error("getProfile Error: $response")
            }
        }
    }
}
