/*
 * Holds the observable icon, title, message and button text that a system alert dialog binds to.
 * load fills them from string resources or from the remote-config alert. The repository and
 * context are injected by Koin and resolved lazily on first use. Until load runs, the texts are
 * empty and iconRes is -1.
 */
package app.systemalert

import android.content.Context
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.config.RemoteConfigManager
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.alert.model.SystemAlertType
import org.koin.core.component.inject

class SystemAlertDialogViewModel : BaseViewModel() {

    private val repository: RemoteConfigManager by inject()

    @JvmField val alertType = ObservableField<SystemAlertType>(SystemAlertType.SYSTEM_ALERT)

    @JvmField val title = ObservableField("")
    @JvmField val message = ObservableField("")
    @JvmField val buttonText = ObservableField("")
    @JvmField val iconRes = ObservableInt(-1)

    private val context: Context by inject()

    interface Listener {
        fun onDismiss2()
    }

    @JvmField var listener: Listener? = null

    /**
     * A forced update takes its texts from the resources; a system alert from the remote-config
     * alert, in Danish when the app runs in Danish and in English otherwise.
     */
    fun load(type: SystemAlertType) {
        alertType.set(type)
        iconRes.set(R.drawable.ic_alert_icon)
        if (type == SystemAlertType.FORCED_UPDATE) {
            title.set(context.getString(R.string.system_alert_update_title))
            message.set(context.getString(R.string.system_alert_update_message))
            buttonText.set(context.getString(R.string.system_alert_update_button))
        } else {
            // With no remote alert, the method returns early after the alert type and icon are
            // set, and the texts keep their previous values.
            val alert = repository.getSystemInfoAlert() ?: return
            // Only the first locale decides. A device set to Danish, then English, gives "da"
            // here, so the Danish texts are used.
            val danish = context.resources.configuration.locales[0].language == "da"
            title.set(if (danish) alert.danishTitle else alert.englishTitle)
            message.set(if (danish) alert.danishDescription else alert.englishDescription)
            buttonText.set(if (danish) alert.danishButtonText else alert.englishButtonText)
        }
    }

}
