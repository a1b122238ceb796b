/*
 * Holds the sheet's bindable state: sheetState is set from the card component, cardState is read
 * once from a feature flag when the view model is created, and listener is the SheetActions
 * target.
 */
package creditcard.sheet

import androidx.databinding.ObservableBoolean
import featureflags.FeatureFlagManager
import app.featureflags.defaults.FeatureFlagDefaults
import dialog.BaseViewModel
import org.koin.core.component.inject

class CreditCardViewModel: BaseViewModel() {

    val sheetState = ObservableBoolean()

    val cardState =
        ObservableBoolean(inject<FeatureFlagManager>().value.isEnabled(FeatureFlagDefaults.flagFour))

    var listener: SheetActions? = null

    interface SheetActions {
        fun onConfirm()
        fun onClose()
    }
}
