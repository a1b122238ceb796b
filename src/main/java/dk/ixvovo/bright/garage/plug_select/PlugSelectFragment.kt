package dk.ixvovo.bright.garage.plug_select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import bi.OnboardingViewModel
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
            listener?.setLoading(t)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ButtonPanelBinding =
                DataBindingUtil.inflate(inflater, R.layout.garage_plug_select_screen, container, false, null)
        binding.viewModel = viewModel
        // Each navigation command launches the matching fragment found through registry. CLOSE
        // closes the dispatcher, and any other command is ignored here.
        viewModel.commands.observe(this@PlugSelectFragment) { (cmd, _) ->
            when (cmd) {
                OnboardingViewModel.Command.CLOSE -> registry.getDispatcher().close()
                OnboardingViewModel.Command.PLUG_ONE -> {
                    registry.findFragment<PlugOneFragment>().launch(this@PlugSelectFragment,false)
                }
                OnboardingViewModel.Command.PLUG_TWO -> {
                    registry.findFragment<PlugTwoFragment>().launch(this@PlugSelectFragment,false)
                }
                OnboardingViewModel.Command.START_ENCODE -> {
                    registry.findFragment<EncodeTokenFragment>().launch(this@PlugSelectFragment,false)
                }
                else -> {
                }
            }
        }
        return binding.root
    }
}
