package app.systemalert

import android.content.Context
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.config.RemoteConfigManager
import dialog.BaseViewModel
import dk.ixvovo.bright.alert.model.SystemAlertType
import org.koin.core.component.inject

class SystemAlertDialogViewModel : BaseViewModel() {

    private val repository: RemoteConfigManager by inject()

    /**
     * Starts as SYSTEM_ALERT. The text fields start empty until they are set.
     */
    val alertType = ObservableField<SystemAlertType>(SystemAlertType.SYSTEM_ALERT)

    val title = ObservableField("")
    val message = ObservableField("")
    val buttonText = ObservableField("")
    val iconRes = ObservableInt(-1)

    private val context: Context by inject()

    /**
     * The listener is nullable, so callers must allow for nobody being notified.
     */
    interface Listener {
        fun onDismiss2()
    }

    var listener: Listener? = null

}
