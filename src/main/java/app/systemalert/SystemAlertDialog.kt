/*
 * Shows a system alert whose kind comes from the navigation arguments. The view model loads the
 * content for that kind and calls back onDismiss2, which either closes the dialog or opens the
 * app's store listing.
 */
package app.systemalert

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.AlertButtonsBinding
import dialog.BaseDialogFragment
import dk.ixvovo.app.R
import dk.ixvovo.bright.alert.model.SystemAlertType

/**
 * The forced-update alert, which can't be dismissed and sends the user to the app store, and the
 * remote-config system alert, which its button dismisses.
 */
class SystemAlertDialog : BaseDialogFragment<SystemAlertDialogViewModel>(), SystemAlertDialogViewModel.Listener {

    override val viewModelClass get() = SystemAlertDialogViewModel::class.java

    private val type get() = SystemAlertDialogArgs.fromBundle(requireArguments()).systemAlertType

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The user cannot leave the forced-update alert with a back press or an outside tap.
        isCancelable = type != SystemAlertType.FORCED_UPDATE
        // Set before load, so any callback made during loading reaches this dialog.
        viewModel.listener = this
        viewModel.load(type)
        val binding = DataBindingUtil.inflate<AlertButtonsBinding>(inflater, R.layout.system_alert_dialog, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setAction(viewModel)
        return binding.root
    }

    override fun onDismiss2() {
        if (type != SystemAlertType.FORCED_UPDATE) {
            dismiss()
            return
        }
        // For a forced update the dialog is not dismissed, so it is still showing when the user
        // returns from the store.
        val packageName = requireContext().packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // With no app that handles the market scheme, the same listing opens as a web page.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
