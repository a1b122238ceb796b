/*
 * Reads settings from Firebase Remote Config and turns their JSON string values into app models.
 * On construction it limits fetches to one per hour. Only once that settings task completes does
 * it fetch and activate the remote values. loading starts true and drops to false when the fetch
 * completes, whether it succeeded or not. Each getter reads one key from the active values and
 * parses it with Gson, logging and falling back to an empty list or null when parsing throws.
 */
package app.config

import logging.AppLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dk.ixvovo.bright.core.firebase.model.CustomAlertData
import dk.ixvovo.bright.core.firebase.model.NewFeatureExpirationDates
import kotlinx.coroutines.flow.MutableStateFlow

class RemoteConfigManager {

    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    val loading = MutableStateFlow(true)
    /**
     * Same flow object as loading, so observers of either see the value written in init.
     */
    val loadingFlow = loading

    init {
        val configSettings = FirebaseRemoteConfigSettings.Builder().apply {
            minimumFetchIntervalInSeconds = 60L * 60L // 1 hour
        }.build()
        remoteConfig.setConfigSettingsAsync(configSettings)
            .addOnCompleteListener(
                object : OnCompleteListener<Void> {
                    // Fetching is chained here so it runs with the one-hour interval already
                    // applied; the logged success flag belongs to the settings task, not to the
                    // fetch.
                    override fun onComplete(task: Task<Void>) {
                        remoteConfig.fetchAndActivate()
                            .addOnCompleteListener { loading.value = false }
                        AppLogger.logger.info("Remote config fetch and activate: ${task.isSuccessful}")
                    }
                }
            )
    }


    fun getCleverMiniIds(): List<String> {
        val cleverMiniIdsString = remoteConfig.getString("clever_mini_ids")
        val listType = object : TypeToken<List<String>>() {}.type
        // Stays empty when parsing throws, so callers get an empty list rather than an exception.
        var cleverMiniIds = listOf<String>()
        try {
            cleverMiniIds = Gson().fromJson(cleverMiniIdsString, listType)
        } catch (ex: Exception) {
            AppLogger.logger.error("Couldn't parse $cleverMiniIdsString as Clever Mini IDs")
        }
        return cleverMiniIds
    }

    fun getSystemInfoAlert(): CustomAlertData? {
        val alertJson = remoteConfig.getString("system_info_alert")
        return try {
            AppLogger.logger.info("custom alert json: $alertJson")
            Gson().fromJson(alertJson, CustomAlertData::class.java)
        } catch (ex: Exception) {
            AppLogger.logger.error("Couldn't parse $alertJson as CustomAlertData")
            null
        }
    }

    fun getNewFeatureExpirationDates(): NewFeatureExpirationDates? {
        val json = remoteConfig.getString("new_feature_expiration_dates")
        return try {
            AppLogger.logger.info("new feature expiration dates json: $json")
            Gson().fromJson(json, NewFeatureExpirationDates::class.java)
        } catch (ex: Exception) {
            AppLogger.logger.error("Couldn't parse $json as NewFeatureExpirationDates")
            null
        }
    }

}
