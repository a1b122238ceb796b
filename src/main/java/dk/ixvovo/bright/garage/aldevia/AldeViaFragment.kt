package dk.ixvovo.bright.garage.aldevia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.databinding.SwitcherBinding
import dialog.BaseFragment
import dk.ixvovo.app.R
import garage.aldevia.AldeViaViewModel
import garage.aldevia.CarLocalizationSyncer
import org.koin.android.ext.android.inject

/**
 * The AR car screen (destination AldeViaScreen): the customer's cars to swap between, and Next
 * hands the chosen car with the app's texts to the AR view.
 */
class AldeViaFragment : BaseFragment<AldeViaViewModel>(), AldeViaViewModel.AldeViaListener {
    override val viewModelClass: Class<AldeViaViewModel> = AldeViaViewModel::class.java

    private val localizationSyncer: CarLocalizationSyncer by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<SwitcherBinding>(inflater, R.layout.aldevia_screen, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.listener = this
        return binding.root
    }

    /** Once the cars are in, the screen starts on the customer's selected car (else the first). */
    override fun activateViewModel() {
        super.activateViewModel()
        val selected = viewModel.subscriptionService.selectedCar.value?.subscriptionId
        (selected ?: viewModel.cars.firstOrNull()?.subscriptionId)?.let { viewModel.selectCar(it) }
    }

    override fun onCarSwapped() {
        localizationSyncer.publishLocalization(requireActivity(), viewModel.selectedCarId)
    }

    override fun close() {
        findNavController().navigateUp()
    }

    override fun onDismissed() {
        findNavController().navigateUp()
    }
}
