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

    fun getProfilePreferences(): UserSettings {
        return profilePreferencesLazy.value
    }

    /**
     * Nothing is sent when no refresh token is stored.
     */
    suspend fun saveProfile(pushToken: String) {
        val prefs = getProfilePreferences()
        // Flags are bits of the plug value: 0x1000 type2, 0x800 CCS, 0x2000 both autostart and
        // notifications. Example: 0x3000 sets type2, autostart and notifications, but not CCS.
        val appProfile = AppProfileUpdate(
            id = prefs.userAppProfileId ?: "",
            charges_with_type2 = prefs.getUserProfileCarPlugs2() and 0x1000 == 0x1000,
            charges_with_CCS = prefs.getUserProfileCarPlugs2() and 0x800 == 0x800,
            autostart_charging = prefs.getUserProfileCarPlugs2() and 0x2000 == 0x2000,
            receive_charge_notifications = prefs.getUserProfileCarPlugs2() and 0x2000 == 0x2000,
            app_push_token = pushToken,
            car_model = prefs.userProfileCarModel,
            car_make = prefs.userProfileCarMake,
            car_id = prefs.userProfileCarId
        )
        //try updating customerapi
        val response = getProfilePreferences().refreshToken?.let { apiServiceLazy.value.updateProfile(
            it,
            appProfile
        ) } ?: return
        when (response) {
            is ApiResult.ApiSuccess -> {
                // A false status is neither stored nor logged.
                if (response.body.status) {
                    AppLogger.instance.info("Success: " + response.body.data)
                    val profile = response.body.data
                    // The stored push token comes from the server's reply, and becomes null when
                    // the reply has no data.
                    getProfilePreferences().appPushToken = profile?.appPushToken
                }
            }

            is ApiResult.SocketTimeoutError -> {
                // The timeout is only logged; this method does not repeat the call.
                AppLogger.instance.error("SocketTimeoutError. Try again..")
            }

            else -> {
                // request failed
                AppLogger.instance.error("getProfile Error: $response")
            }
        }
    }
}
