/*
 * Suspend function taking a coroutine scope that stores the negation of the given enabled flag
 * under the top-section setting key.
 */
package app.content

import extensions.putBoolean
import keys.SettingKeys
import kotlinx.coroutines.CoroutineScope
import store.SettingsStore

class EMobilityTopSectionCoroutine(
    private val device: SettingsStore,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A value of true is saved as false, and false as true.
        putBoolean(device, SettingKeys.topSection, !enabled)
    }
}
