/*
 * Holds the preheating sheet's state. loadingFlow is the writable loading flag and loadingState is
 * its read-only view. listener lets code holding the view model call back into the sheet to start
 * preheating, confirm, show an error or dismiss.
 */
package app.progress

import androidx.annotation.StringRes
import app.charging.IOManager
import dialog.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProgressState : BaseViewModel(), KoinComponent {
    val repositoryLazy = inject<IOManager>()
    val loadingFlow = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loadingFlow.asStateFlow()

    interface PreheatingViewModelListener {
        fun startPreheating()
        fun onConfirm()
        fun showError(@StringRes message: Int)
        fun dismissDialog()
    }

    var listener: PreheatingViewModelListener? = null


}
