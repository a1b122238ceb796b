/*
 * Looks up an installation by id, first syncing the list on the IO dispatcher when it is missing
 * or lacks shouldSeeIOV2ChargingDetails, then emits a details event carrying the day.
 */
package settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

suspend fun SettingsViewModel2.editInstallation(id: String, dayOfWeek: String) {
    AppLogger.instance.log("edit $id, dayOfWeek $dayOfWeek")
    // If we don't have an installation in state we refresh it
    val installation = this.installations.get()?.firstOrNull {
        it.installationId == id
    }

    if (installation == null || !installation.shouldSeeIOV2ChargingDetails) {
        withContext(Dispatchers.IO) {
            this@editInstallation.syncInstallations()
        }
    }

    // The lookup is repeated because the sync can change the list; if the id is still absent, no
    // event is emitted.
    this.installations.get()?.firstOrNull {
        it.installationId == id
    }?.let {
        navigationEvents.setValue(
            SettingsViewModel2.SettingsEvent.ShowInstallationDetails(it, dayOfWeek))
    }

}
