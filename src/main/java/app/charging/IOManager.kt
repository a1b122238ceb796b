package app.charging

import api.FlexConnectorApi
import api.SmartChargingApi
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import dk.ixvovo.bright.io.model.RevisionNumberInfo
import org.koin.core.component.KoinComponent

class IOManager(
    val ioApi: FlexConnectorApi,
    val ioApiV4: SmartChargingApi,
    val authManager: AuthenticationManager,
    val appPreferences: UserSettings
) : KoinComponent {
    /**
     * Both fields are public and mutable, starting empty and false. They are shared by everyone
     * holding this manager.
     */
    var revisionNumbers: Map<String, RevisionNumberInfo> = emptyMap()
    var loaded: Boolean = false

}
