/*
 * Applies a successful profile API result: it publishes the profile, then saves it and updates the
 * car flags.
 */
package app.content

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.auth.CustomerProfile
import kotlinx.coroutines.CoroutineScope
import api.ApiResult

class SaveProfileResultCoroutine(
    private val manager: ProfileManager, 
    private val result: ApiResult<ApiData<CustomerProfile>, Error>
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // Precondition: success results only; any other ApiResult fails this cast with
        // ClassCastException.
        val ok = result as ApiResult.ApiSuccess
        manager.profileLiveData.value = ok.body.data
        return ok.body.data?.let {
            manager.saveProfileToPreferences(it)
            manager.updateCarFlags(it)
        }
    }
}
