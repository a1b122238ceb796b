/*
 * Bottom sheet dialog that shows smart charging settings for one installation and passes user
 * actions on to a host listener. newInstance builds the sheet and stores the installation id and
 * day in its arguments. onCreateView then looks the installation up in the parent view model's
 * cached list and seeds the sheet's view model from it. The view model calls back into the sheet.
 * The sheet dismisses itself for a smart charging toggle, a schedule selection or a finished flex
 * toggle. For an installation toggle it stays open and only shows or hides the schedule button.
 */
package installations

import util.LocaleUtils
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import app.databinding.ScreenContentBinding
import app.map.ui.addPropertyChangedCallback
import dialog.BaseBottomSheetDialog
import dk.ixvovo.app.R
import dk.ixvovo.bright.io.model.ChargeBoxConnectorPair
import androidx.transition.TransitionManager

class SmartChargingSheet : BaseBottomSheetDialog<SmartChargingSheetViewModel>(),
    SmartChargingSheetViewModel.SmartChargingSheetListener, SmartChargingListener {

    override val viewModelClass: Class<SmartChargingSheetViewModel> = SmartChargingSheetViewModel::class.java

    var listener: SmartChargingListener? = null
    var onDismissAction: (() -> Unit)? = null

    override fun onSmartChargingToggled(
        isChecked: Boolean, chargeBoxConnectorPair: ChargeBoxConnectorPair?
    ) {
        // The sheet closes before the screen it leads to opens.
        dismiss()
        listener?.onSmartChargingToggled(isChecked, chargeBoxConnectorPair)
    }

    override fun onScheduleSelected(installationId: String?, day: String?) {
        // The sheet closes before it forwards the selection, as it does for the smart charging
        // toggle.
        dismiss()
        listener?.onScheduleSelected(installationId, day)
    }

    override fun onInstallationToggled(installationId: String?, isChecked: Boolean) {
        // Animates the change in the schedule button's visibility; when there is no bottom sheet,
        // the change happens without animation.
        bottomSheet?.let { TransitionManager.beginDelayedTransition(it, null) }
        scheduleButton.visibility = if (isChecked) View.VISIBLE else View.GONE
        listener?.onInstallationToggled(installationId, isChecked)
    }

    override fun onFlexToggleFinished() {
        dismiss()
    }


    /**
     * Assigned in onCreateView, so an installation toggle that arrives before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scheduleButton: ConstraintLayout


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding =
            DataBindingUtil.inflate<ScreenContentBinding>(inflater, R.layout.installation_smart_charging_sheet_layout, container, false)
        val id = arguments?.getString(KEY_ID)
        val day = arguments?.getString(KEY_DAY)
        // If the list is null or has no entry with this id, the view model is not seeded, but the
        // listener and binding below are still set.
        val installation = viewModel.parentViewModel.installationsLiveData.value?.firstOrNull {
            it.installationId == id
        }
        installation?.let {
            viewModel.installationId = day
            viewModel.installation = it
            viewModel.statusText.set(it.address.streetName)
            viewModel.isFlexEnabled.set(it.canUseIOV2)
            viewModel.updateTexts(it.flexEnabled)
            viewModel.isLoadingVisible.set(it.flexEnabled)
            // Wraps the observer so it can take the callback's untyped sender, which is cast to
            // ObservableBoolean; the callback is registered only when the installation was found.
            viewModel.isLoadingVisible.addPropertyChangedCallback(SmartChargingSwitchObserver(viewModel).let { observer -> { sender: Any -> observer(sender as ObservableBoolean) } })
        }
        viewModel.listener = this
        binding.setModel(viewModel)
        scheduleButton = binding.mContainer
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, after the base class has handled it.
        onDismissAction?.invoke()
    }

    override fun onResume() {
        super.onResume()
        LocaleUtils.applyLocale(this)
    }

    companion object {

        fun newInstance(
            installationId: String,
            day: String?,
            clickListener: SmartChargingListener,
            onDismissAction: (() -> Unit)? = null
        ) = SmartChargingSheet().apply {
            // Only the id and day go into the arguments; the listener and dismiss action are kept
            // in fields that are set directly.
            arguments = Bundle().apply {
                putString(KEY_ID, installationId)
                putString(KEY_DAY, day)
            }
            listener = clickListener
            this.onDismissAction = onDismissAction
        }

        private const val KEY_ID = "installation_id"
        private const val KEY_DAY = "day_of_week"
    }
}
