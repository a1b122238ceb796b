package app.progress

import app.charging.IOManager
import androidx.databinding.ObservableBoolean
import dialog.BaseViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChargingViewModel : BaseViewModel(), KoinComponent {
    private val repositoryLazy = inject<IOManager>()

    /**
     * Overwritten from OnboardingCloseDialogFragment.enabled whenever that dialog's view is
     * created.
     */
    val enabled = ObservableBoolean(true)
    val loading = ObservableBoolean(false)

    /** The close sheet's check box, ticked by the user; a confirmed close with it ticked is remembered. */
    @JvmField val isAccepted = ObservableBoolean(false)
    val preferences: app.analytics.UserSettings by inject()

    interface ChargingCallback {
        fun onConfirmed()
        fun onCancel()
    }

    var listener: ChargingCallback? = null

}
