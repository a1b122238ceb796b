/*
 * Keeps the state that a bound effect sheet shows and sends a changed effect value through
 * IOManager.phaseCount. The listener is how the sheet's close, save and confirm buttons reach the
 * fragment that hosts it.
 */
package app.progress

import api.ApiOutcome
import app.charging.IOManager
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import dialog.BaseViewModel
import installations.InstallationManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActionButtonsViewModel : BaseViewModel(), KoinComponent {
    var listener: SmartChargingActions? = null

    private val repositoryLazy = inject<IOManager>()
    private val jobsLazy = inject<InstallationManager>()


    interface SmartChargingActions {
        fun close()
        fun save()
        fun confirm()
    }
    val loading = ObservableBoolean(false)
    val effectValue = ObservableInt()
    val saved = ObservableBoolean(false)

    /**
     * Loading is set before the request and cleared only after getInstallations returns, so the
     * sheet stays busy through both calls. A null id or level skips both calls and yields Missing.
     */
    suspend fun updateEffect(id: String?, level: Int?, value: Int): ApiOutcome {
        return if (id != null && level != null) {
            loading.set(true)
            repositoryLazy.value.phaseCount(id, level, value).also {
                jobsLazy.value.getInstallations()
                loading.set(false)
            }

        } else {
            ApiOutcome.Missing
        }
    }
}
