/*
 * Merges a partial profile update into the current profile, publishes the result, then refreshes
 * the car flags. Each null field in the update keeps the existing value.
 */
package app.content

import dk.ixvovo.api.dto.auth.OptionalAppProfileUpdate
import kotlinx.coroutines.CoroutineScope

class SaveProfileUpdateCoroutine(
    private val manager: ProfileManager, 
    private val update: OptionalAppProfileUpdate
    ): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a loaded profile there is nothing to merge, so the update is dropped.
        val current = manager.profileLiveData.value?: return
        val existingProfile = current
        val newName = update.chAdeMO ?: existingProfile.chAdeMO
        val newCcs = update.ccs?: existingProfile.ccs
        val newType2Slow = update.type2Slow?: existingProfile.type2Slow
        val newType2Fast = update.type2Fast?: existingProfile.type2Fast
        // The push token falls back to the stored preference, not to the profile's own token.
        val newToken = update.appPushToken ?: manager.appPreferences.appPushToken
        val newCarModel = update.carModel ?: existingProfile.carModel
        val newCarMake = update.carMake ?: existingProfile.carMake
        val newCarTypeId = update.carTypeId ?: existingProfile.carTypeId

        // Example: an update carrying only carMake changes carMake and keeps every other field.
        val updated = existingProfile.copy(
            chAdeMO = newName,
            ccs = newCcs,
            type2Slow = newType2Slow,
            type2Fast = newType2Fast,
            appPushToken = newToken,
            carModel = newCarModel,
            carMake = newCarMake,
            carTypeId = newCarTypeId
        )
        manager.profileLiveData.value = updated
        manager.updateCarFlags(updated)
    }
}
