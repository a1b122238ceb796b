/*
 * Hosts ConsumptionDetailsScreen in a ComposeView inside the app theme and feeds it data read back
 * from the argument bundle; the screen's dismiss callback closes this dialog.
 */
package app.consumption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import dialog.BaseDialogFragment
import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.model.ConsumptionDetailsData
import app.ui.theme.ThemedContent

/**
 * Bottom sheet dialog showing the details of a single consumption, kept in its arguments so that
 * the sheet the framework re-creates (rotation, process restore) shows them too.
 */
@OptIn(ExperimentalMaterialApi::class)
class ConsumptionDetailsBottomSheet() : BaseDialogFragment<ConsumptionPlaceholderItem>() {

    /**
     * Stores the data under consumption_details; the no-argument constructor must stay so the
     * framework can re-create the fragment.
     */
    constructor(consumptionDetailsData: ConsumptionDetailsData) : this() { arguments = bundleOf("consumption_details" to consumptionDetailsData) }

    /**
     * Throws if there are no arguments or the key holds no data, so the sheet must be built
     * through the data constructor.
     */
    private val consumptionDetailsData get() = requireArguments().getParcelable<ConsumptionDetailsData>("consumption_details")!!

    override val viewModelClass get() = ConsumptionPlaceholderItem::class.java

    override fun getTheme() = R.style.ConsumptionDetailsBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, not when the
            // view is detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                ThemedContent() {
                    ConsumptionDetailsScreen(consumptionDetailsData = consumptionDetailsData, onDismiss = {
                        dismiss()
                    })
                }
            }
        }
    }
}
