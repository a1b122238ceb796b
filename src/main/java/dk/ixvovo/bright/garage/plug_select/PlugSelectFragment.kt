package dk.ixvovo.bright.garage.plug_select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.carselect.OnboardingViewModel
import dk.ixvovo.app.R
import app.location.SelectedCarState
import org.koin.android.ext.android.inject
import dialog.BaseFragment
import app.databinding.ButtonPanelBinding

class PlugSelectFragment : BaseFragment<OnboardingViewModel>() {
    private val viewModel5: SelectedCarState by inject()
    override val viewModelClass  = OnboardingViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, so loading state is forwarded from creation on, not
        // only while a view exists. If listener is null, the update is dropped.
        viewModel5.isLoading.observe(this, Observer { t ->
            viewModel.loading.set(t == true)
        })
        // Once the cars are known, the selected car's make, model and plugs fill the screen.
        viewModel.carSelectionLazy.value.hasCars.observe(this, androidx.lifecycle.k_2(this, 6))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ButtonPanelBinding =
                DataBindingUtil.inflate(inflater, R.layout.garage_plug_select_screen, container, false, null)
        binding.setViewModel(viewModel)
        // CLOSE leaves the screen; the plug and encode commands have no screen of their own in
        // this navigation graph, so they are ignored here.
        viewModel.commands.observe(viewLifecycleOwner) { (cmd, _) ->
            when (cmd) {
                OnboardingViewModel.Command.CLOSE -> findNavController().popBackStack()
                else -> {
                }
            }
        }
        return binding.root
    }
}
