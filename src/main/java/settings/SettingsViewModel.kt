/*
 * A view model that exposes a Koin-injected ProfileManager and a lateinit Navigator, which must be
 * assigned before any use.
 */
package settings

import dialog.BaseViewModel
import app.content.ProfileManager
import org.koin.core.component.inject

class SettingsViewModel : BaseViewModel() {

    val dependency by inject<ProfileManager>()

    lateinit var listener: Navigator

    interface Navigator {

        fun close()
        fun onSelected(type: String?)
    }
}
