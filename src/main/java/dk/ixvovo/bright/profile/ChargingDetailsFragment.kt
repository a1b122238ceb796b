/*
 * Shows details for one charge point connector chosen by navigation arguments. onCreateView hands
 * the charge point and connector ids to the view model, fills its street-name and box-number
 * labels, then calls updateTimerDisplay; the inflated layout binds to that same view model.
 * onCreate watches the view model's charging-state events and leaves the screen when one is BACK.
 */
package dk.ixvovo.bright.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.InfoRowBinding as ChargingDetailsScreenBinding
import dialog.BaseFragment
import dk.ixvovo.app.R
import app.content.ChargingDetailsFragmentArgs
import app.content.ChargingDetailsViewModel
import app.content.NavigationEvent

class ChargingDetailsFragment : BaseFragment<ChargingDetailsViewModel>() {
    override val viewModelClass: Class<ChargingDetailsViewModel> = ChargingDetailsViewModel::class.java

    private val navArgs by navArgs<ChargingDetailsFragmentArgs>()

    /**
     * Observing with the fragment as owner, not viewLifecycleOwner, keeps one observer for the
     * fragment's whole life, across view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BACK closes this screen, popping chargingDetails itself off the back stack.
        viewModel.chargingStateLiveData.observe(this) {
            if (it == NavigationEvent.BACK) findNavController().popBackStack(R.id.chargingDetails, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ChargingDetailsScreenBinding>(inflater, R.layout.charging_details_screen, container, false).apply {
            setViewModel(this@ChargingDetailsFragment.viewModel)
        }
        val chargeBoxId = navArgs.chargePointId
        val connectorId = navArgs.connectorId
        viewModel.chargeBoxId = chargeBoxId
        viewModel.connectorId = connectorId
        // An unknown charge point gives a null installation, which leaves the street label null
        // instead of failing.
        val installation = viewModel.installationManager.findInstallation(chargeBoxId)
        viewModel.detailLabel.set(installation?.address?.streetName)
        viewModel.labelTwoText.set(viewModel.context.getString(R.string.flex_box_number, chargeBoxId))
        // Called last, after both ids and labels are on the view model.
        viewModel.updateTimerDisplay()
        return binding.root
    }
}
