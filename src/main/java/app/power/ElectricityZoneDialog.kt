/*
 * Bottom sheet in which the user picks an electricity zone, backed by the ZoneSelectorSheet view
 * model, which owns the list adapter and the repository. onCreateView binds the view model as
 * presenter and registers the dialog as its listener, so confirm and cancel come back here.
 * Confirming stores the selected zone and then closes the sheet. Cancelling only closes it.
 */
package app.power

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ListScreenBinding
import dialog.BaseBottomSheetDialog
import dk.ixvovo.app.R

class ElectricityZoneDialog : BaseBottomSheetDialog<ZoneSelectorSheet>(), ZoneSelectorSheet.Listener {
    companion object {}

    override val viewModelClass: Class<ZoneSelectorSheet>
        get() = ZoneSelectorSheet::class.java

    override fun onConfirm() {
        // The first item flagged isSelected wins. If none is flagged, nothing is stored, but the
        // sheet still closes.
        viewModel.adapter.currentList.firstOrNull { it.isSelected }?.id?.let {
            viewModel.repositoryLazy.apply {
                // The zone is written twice: its name goes into settings and the enum value into
                // zoneSource.
                settings._selectedElectricityZone = it.name
                zoneSource.value = it
            }
        }
        // Allowing state loss lets the dismiss go through even if it arrives after the fragment's
        // state was saved.
        dismissAllowingStateLoss()
    }

    override fun onCancel() {
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val screenBinding = DataBindingUtil.inflate<ListScreenBinding>(inflater, R.layout.forecast_electricity_zone_dialog, container, false)
        // Registered again each time the view is created, so the view model calls back to the
        // current dialog instance.
        viewModel.listener = this
        screenBinding.setPresenter(viewModel)
        // Tying bindings to the view lifecycle stops observed updates once this view is destroyed.
        screenBinding.lifecycleOwner = viewLifecycleOwner
        screenBinding.recyclerView
            .apply {
                adapter = viewModel.adapter
                setHasFixedSize(true)
                // With no item animator, selection changes redraw rows in place without change
                // animations.
                itemAnimator = null
            }
        return screenBinding.root
    }
}
