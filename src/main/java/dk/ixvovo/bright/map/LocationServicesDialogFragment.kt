/*
 * Shows a dialog that reports whether the app may use location, with a MapViewModel bound to the
 * location_services_screen layout. Each time the dialog resumes, it checks coarse and fine
 * location permissions, sets the view model's isMapReady flag, and pushes icon, subtitle, title,
 * colour and footer values into the view model through j. onCreateView sets the view model's
 * navigator to this fragment. Through that navigator, close dismisses the dialog and onBack passes
 * the activity to openAppSettings.
 */
package dk.ixvovo.bright.map

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.openAppSettings
import androidx.databinding.DataBindingUtil
import app.databinding.ItemGridBinding
import dialog.BaseDialogFragment
import dk.ixvovo.app.R
import util.LocaleUtils
import app.map.ui.MapViewModel

class LocationServicesDialogFragment :
    BaseDialogFragment<MapViewModel>(),
    MapViewModel.MapNavigator {

    override val viewModelClass: Class<MapViewModel>
        get() = MapViewModel::class.java

    override fun getTheme() = R.style.DialogFromBottomToTopTheme

    /**
     * This runs on every resume, so a permission granted or revoked while the dialog was hidden is
     * reflected when it returns.
     */
    override fun onDialogFragmentResume() {
        super.onDialogFragmentResume()

        // Runs before the two hasPermission checks below, which take this fragment.
        LocaleUtils.initialize(this)

        val isLocationCoarseGranted = LocaleUtils.hasPermission(
            this,
            ACCESS_COARSE_LOCATION
        )

        val isLocationFineGranted = LocaleUtils.hasPermission(
            this,
            ACCESS_FINE_LOCATION
        )

        // isMapReady follows fine location only. On API 31 with only coarse granted, for example,
        // the icon and subtitle below show enabled, but isMapReady is false.
        when {
            isLocationFineGranted -> {
                viewModel.isMapReady = true
            }

            else -> {
                viewModel.isMapReady = false
            }
        }

        // From Android 12 on, approximate location alone also counts as granted
        val hasLocationServicesPermissions: Boolean =
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> isLocationCoarseGranted || isLocationFineGranted
                else -> isLocationFineGranted
            }

        if (hasLocationServicesPermissions) {
            viewModel.iconRes.j(R.drawable.ic_location_enabled_icon)
            viewModel.subtitle.j(viewModel.context.getString(R.string.location_enabled_status))
        } else {
            viewModel.iconRes.j(R.drawable.ic_location_disabled_icon)
            viewModel.subtitle.j(viewModel.context.getString(R.string.location_disabled_status))
        }

        when {
            isLocationFineGranted -> {
                viewModel.title.j(viewModel.context.getString(R.string.location_services_done_button))
                // titleColor and subtitleColor receive drawable resource IDs, not colour values.
                viewModel.titleColor.j(R.drawable.ic_location_success)
                viewModel.subtitleColor.j(R.drawable.ic_location_enabled_icon)
                viewModel.footer.j(viewModel.context.getString(R.string.location_enabled_status))

            } else -> {
                viewModel.title.j(viewModel.context.getString(R.string.location_services_open_settings_button))
                viewModel.titleColor.j(R.drawable.ic_location_error)
                viewModel.subtitleColor.j(R.drawable.ic_location_disabled_icon)
                viewModel.footer.j(viewModel.context.getString(R.string.location_disabled_status))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it to container, and the fragment places the
        // returned root itself.
        val binding: ItemGridBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.location_services_screen,
            container,
            false,
            null
        )

        // Set here so the view model's navigator calls reach close and onBack on this fragment.
        viewModel.navigator = this
        binding.setItemModel(viewModel)

        return binding.getRoot()
    }

    /**
     * A back press calls the fragment's dismiss instead of the Dialog's default handling.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireContext(), R.style.DialogFromBottomToTopTheme) {
            override fun onBackPressed() {
                this@LocationServicesDialogFragment.dismiss()
            }
        }

    override fun close() {
        dismiss()
    }

    override fun onBack() {
        // This does not close the dialog. If the fragment has no activity, nothing happens.
        activity?.let { openAppSettings(it) }
    }
}
