/*
 * Reacts to a change of the flex switch by refreshing the sheet texts and reporting the new state
 * to the listener; nothing happens when no installation id is set.
 */
package installations

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SmartChargingSwitchObserver(private val viewModel: SmartChargingSheetViewModel) :
    (ObservableBoolean) -> Unit {

    override fun invoke(params: ObservableBoolean) {
        val isEnabled = params.get()
        val id = viewModel.installation?.installationId ?: return
        viewModel.updateTexts(isEnabled)
        viewModel.listener?.onInstallationToggled(id, isEnabled)

        // Only switching off an installation with canUseIOV2 locks the toggle for 300 ms, then
        // calls onFlexToggleFinished and unlocks it.
        if(!isEnabled && viewModel.installation?.canUseIOV2 == true){
            // Keep the toggle disabled briefly before notifying the listener
            viewModel.viewModelScope.launch {
                viewModel.isToggleEnabled.set(false)
                delay(300L)
                viewModel.listener?.onFlexToggleFinished()
                viewModel.isToggleEnabled.set(true)
            }
        }
    }
}
