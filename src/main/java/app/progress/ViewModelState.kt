/*
 * Turns smart charging off for one installation through IOManager and holds the loading flag that
 * a bound view shows. disableIO sets loading, calls toggleSmartCharging with false, then calls
 * getInstallations, clears loading and returns the toggle's outcome. A null id or level returns
 * Missing without any request.
 */
package app.progress

import api.ApiOutcome
import app.charging.IOManager
import androidx.databinding.ObservableBoolean
import dialog.BaseViewModel
import installations.InstallationManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ViewModelState : BaseViewModel(), KoinComponent {
    var listener: ViewModelCallbacks? = null
    private val repositoryLazy = inject<IOManager>()
    private val jobsLazy = inject<InstallationManager>()

    val loading = ObservableBoolean(false)

    interface ViewModelCallbacks {
        fun onIoDisabled()
        fun onDismiss()
    }

    suspend fun disableIO(id: String?, level: Int?): ApiOutcome {
        return if (id != null && level != null) {
            loading.set(true)
            repositoryLazy.value.toggleSmartCharging(id, level, false).also {
                jobsLazy.value.getInstallations()
                loading.set(false)
            }
        } else {
            ApiOutcome.Missing
        }
    }
}
