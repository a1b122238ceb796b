/*
 * Shows a scrollable power profile screen whose header is bound to the fragment's main view model
 * and whose forecast body is bound to a second, fragment-scoped forecast view model. Both models
 * are activated and deactivated together, and the fragment serves as their navigator and reload
 * listener. It forwards every navigation request to the parent fragment. Tab changes, local-energy
 * selection and forecast errors update the forecast views. The enter transition waits until the
 * saved scroll offset is applied.
 */
package app.content

import app.analytics.UserSettings
import app.analytics.addOnTabSelectedCallback
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import extensions.isTransitionRunning
import app.databinding.ScrollableDetailBinding as PowerProfileScreenBinding
import dialog.BaseFragment
import dk.ixvovo.app.R
import dk.ixvovo.bright.profile.model.PowerProfileNavigator
import org.koin.android.ext.android.inject
import app.content.ProfileForecastViewModel as PowerForecastViewModel

internal class PowerProfileFragment : BaseFragment<PowerProfileViewModel>(),
    PowerProfileViewModel.SubscriptionNavigator,
    PowerForecastViewModel.ReloadListener {

    /**
     * Assigned in onAttach; the cast fails if the parent fragment is absent or does not implement
     * PowerProfileNavigator.
     */
    private lateinit var powerProfileNavigator: PowerProfileNavigator

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding!! calls assume the view
     * exists.
     */
    @JvmField var binding: PowerProfileScreenBinding? = null

    override val viewModelClass: Class<PowerProfileViewModel> = PowerProfileViewModel::class.java

    private val settings by inject<UserSettings>()

    private val powerForecastViewModel by viewModels<PowerForecastViewModel>()

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * Keeps the forecast model's active state in step with the base view model.
     */
    override fun activateViewModel() {
        super.activateViewModel()
        powerForecastViewModel.activate()
    }

    override fun deactivateViewModel() {
        super.deactivateViewModel()
        powerForecastViewModel.deactivate()
    }

    /**
     * Reads the forecast's current cost unit and has the parent open the forecast with it.
     */
    override fun onReload() {
        val costUnit = powerForecastViewModel.currentCostUnit()
        powerProfileNavigator.goToForecast(costUnit)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        //The parent fragment handles navigation
        powerProfileNavigator = parentFragment as PowerProfileNavigator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation after a configuration change.
        settings.wasPowerProfileSelected = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PowerProfileScreenBinding.inflate(inflater, container, false)
        // Registered before any observer is attached, so callbacks from either model reach this
        // fragment.
        viewModel.navigator = this
        powerForecastViewModel.listener = this
        binding!!.headerViewModel = viewModel
        binding!!.bodyViewModel = powerForecastViewModel
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.scrollView.setOnScrollChangeListener(OwnerScrollListener(this))
        // The selector button's word opens the selector as the button does.
        binding!!.root.findViewById<View>(R.id.power_selector_word).setOnClickListener { binding!!.closeIcon.performClick() }

        // Both graph pagers are handed to the graph state together.
        powerForecastViewModel.graphState.registerViewPagers(
            binding!!.forecastModule.forecastGraph.graphViewPagerA,
            binding!!.forecastModule.forecastGraph.graphViewPagerB
        )
        // Only the tab at DEFAULT_TAB_INDEX turns price mode on; for example, selecting position 1
        // calls setPriceMode(false).
        binding!!.forecastModule.forecastSelector.addOnTabSelectedCallback { powerForecastViewModel.setPriceMode(it.position == DEFAULT_TAB_INDEX) }

        viewModel.hasLocalEnergySelected.observe(viewLifecycleOwner) {
            // A null value is ignored and leaves the previous visibility unchanged.
            val model = it ?: return@observe
            binding?.forecastModule?.localEnergy?.isVisible = model.hasLocalEnergySelected
        }

        powerForecastViewModel.errorTextState.observe(viewLifecycleOwner) {
            // The error message is visible once the forecast failed to load (an error text is set).
            binding?.forecastModule?.let { forecastModule -> forecastModule.errorMessage.isVisible = it != null }
        }

        postponeEnterTransition()
        // Restore the scroll position before the enter transition continues
        binding!!.scrollView.doOnPreDraw {
            // The saved pendingSelection offset is applied before the first frame, so the screen
            // does not appear at the top and then jump.
            binding!!.scrollView.scrollY = viewModel.pendingSelection
            startPostponedEnterTransition()
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fires on every layout pass of the scroll view, so layoutReady may be called many times.
        binding!!.scrollView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            powerForecastViewModel.layoutReady()
        }
    }

    override fun navigateBack() {
        // Back navigation goes to the power consumption screen through the parent.
        powerProfileNavigator.goToPowerConsumption()
    }

    override fun openSubscriptionSelector() {
        // Taps are ignored while the motion layout is animating or is in any state other than
        // profile_down.
        if (!binding!!.motionLayout.isTransitionRunning() && binding!!.motionLayout.currentState == R.id.profile_down) {
            powerProfileNavigator.openSubscriptionSelector()
        }
    }
}
