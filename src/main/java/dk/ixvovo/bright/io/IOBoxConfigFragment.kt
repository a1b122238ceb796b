/*
 * Connects a ViewPager2 of charge boxes to a BoxConfigViewModel. Turning a page sets the view
 * model's selected index, and any change to its chargeBoxItems list redraws the pager. When the
 * view model asks for a departure time, charge amount or phase count, a dialog opens, and the
 * picked value goes back through a listener object built around this fragment. The pager and list
 * callbacks are registered in onCreateView and removed in onDestroyView. Back press and a
 * successful save both pop this screen; only the save shows a confirmation.
 */
package dk.ixvovo.bright.io

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.analytics.UserSettings
import app.charging.BoxConfigFragmentListener
import app.charging.BoxConfigViewModel
import app.charging.ChargeBoxAdapter
import app.charging.ChargePowerListener
import app.charging.ChargeRangeListener
import app.charging.DismissConfigLambda
import app.charging.DismissSelectionLambda
import app.charging.FragmentRefreshAction
import app.charging.FragmentResetAction
import app.charging.IOBoxConfigFragmentArgs
import app.charging.showDepartureIntroCoroutine
import app.charging.toChargeBoxItem
import app.databinding.TabPagerBinding
import app.progress.ChargeAmountDialog
import app.progress.DepartureTimeDialogFragment
import app.progress.EffectDialogFragment
import app.progress.ResultCallback
import com.google.android.material.snackbar.Snackbar
import dialog.BaseFragment
import dk.ixvovo.app.R
import dk.ixvovo.bright.io.model.ChargeBoxItem
import installations.InstallationManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Sets up smart charging for the home charge boxes, one box per pager page: departure time,
 * minimum charge amount and phase count. Nothing is sent until the last box is saved; then
 * every box is saved at once (BoxConfigViewModel.saveClicked).
 */
class IOBoxConfigFragment : BaseFragment<BoxConfigViewModel>(), BoxConfigViewModel.Listener {

    /**
     * Navigation arguments: the migration flag and an optional charge box and connector pair that
     * restricts the screen to one box.
     */
    private val args: IOBoxConfigFragmentArgs by navArgs()

    /**
     * Held as a Lazy instead of a delegate, so the UserSettings is only resolved when its value is
     * first read.
     */
    val settingsService: Lazy<UserSettings> = inject()
    private val installationManager: InstallationManager by inject()

    /** The view model the dialog listeners write the picked values into. */
    val viewModelOf: BoxConfigViewModel get() = viewModel

    /** The departure-time half of the settings row; the new-feature intro points at it. */
    lateinit var scheduleButton: View
    /** The charge-amount half of the settings row. */
    lateinit var rangeButton: View
    /**
     * Set in onCreateView. refreshPager checks that it is initialised before using it.
     */
    private lateinit var pager: ViewPager2

    override val viewModelClass: Class<BoxConfigViewModel>
        get() = BoxConfigViewModel::class.java

    /**
     * The selected index follows the page shown, and updateBindings refreshes the displayed
     * settings for that box.
     */
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.selectedIndex.set(position)
            viewModel.updateBindings()
        }
    }

    /** Keeps the pager's pictures in step with the boxes being configured. */
    private val itemsCallback = object : ObservableList.OnListChangedCallback<ObservableList<ChargeBoxItem>>() {
        // Every kind of list change leads to the same full pager refresh.
        override fun onChanged(sender: ObservableList<ChargeBoxItem>) = refreshPager()
        override fun onItemRangeChanged(sender: ObservableList<ChargeBoxItem>, positionStart: Int, itemCount: Int) = refreshPager()
        override fun onItemRangeInserted(sender: ObservableList<ChargeBoxItem>, positionStart: Int, itemCount: Int) = refreshPager()
        override fun onItemRangeMoved(sender: ObservableList<ChargeBoxItem>, fromPosition: Int, toPosition: Int, itemCount: Int) = refreshPager()
        override fun onItemRangeRemoved(sender: ObservableList<ChargeBoxItem>, positionStart: Int, itemCount: Int) = refreshPager()
    }

    @Suppress("NotifyDataSetChanged")
    private fun refreshPager() {
        // Redraws every page, not just the changed range. Nothing happens before the pager exists.
        if (::pager.isInitialized) pager.adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: TabPagerBinding = DataBindingUtil.inflate(inflater, R.layout.io_box_config_screen, container, false)
        // Set before the binding is attached, so the layout reads the migration flag from the
        // start.
        viewModel.migrationEnabled.set(args.isMigrationFlow)
        viewModel.listener = this
        // Opened for one box (from its details screen): only that box is configured, whether or
        // not it could be migrated.
        args.chargeBoxConnectorPair?.let { pair ->
            installationManager.installationsLiveData.value
                ?.firstOrNull { it.chargeBoxId == pair.chargeBoxId && it.connectorId == pair.connectorId }
                ?.let { viewModel.setItems(listOf(toChargeBoxItem(it))) }
        }
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        pager = binding.pager
        // The adapter holds the same observable list the callbacks watch, so a refresh shows its
        // current contents.
        pager.adapter = ChargeBoxAdapter(viewModel.chargeBoxItems)
        pager.registerOnPageChangeCallback(pageCallback)
        // Removed again in onDestroyView; otherwise the view model's list would still hold a
        // callback into this fragment's destroyed pager.
        viewModel.chargeBoxItems.addOnListChangedCallback(itemsCallback)
        rangeButton = binding.departureRow.leftFrame
        scheduleButton = binding.departureRow.rightFrame
        binding.departureRow.setEnabled(true)

        // Tied to viewLifecycleOwner, so the callback goes away with the view. Back leaves through
        // onFinish without saving.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onFinish()
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view's lifecycle scope, so the intro is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { showDepartureIntroCoroutine(this@IOBoxConfigFragment) }
    }

    override fun onDestroyView() {
        // Undoes both registrations from onCreateView before the view is torn down.
        pager.unregisterOnPageChangeCallback(pageCallback)
        viewModel.chargeBoxItems.removeOnListChangedCallback(itemsCallback)
        super.onDestroyView()
    }

    /** A dialog opened from here was closed: this screen is the one shown again. */
    fun onDismiss(screen: String?) {
        // Records the returning screen as shown again in analytics.
        trackScreen(screen)
    }

    override fun showMinimumConsumption(connectorId: Int, minimumConsumption: Int, chargeBoxId: String) {
        // The dialog's screen is tracked before the dialog opens; the picked amount goes to
        // BoxConfigFragmentListener.
        trackScreen("ChargeAmountDialog")
        val picked = BoxConfigFragmentListener(this)
        ChargeAmountDialog.newInstance(chargeBoxId, connectorId, false, minimumConsumption, null,
            object : ResultCallback<Int> {
                override fun onResult(value: Int) = picked.onValueChanged(value)
            },
            FragmentResetAction(this)
        ).show(childFragmentManager, "charge_amount_dialog_fragment")
    }

    override fun showDepartureTime(connectorId: Int, chargeBoxId: String, departureTime: String) {
        // The picked departure time string goes to ChargeRangeListener.
        trackScreen("DepartureTimeDialog")
        val picked = ChargeRangeListener(this)
        DepartureTimeDialogFragment.newInstance(chargeBoxId, connectorId, false, departureTime,
            object : ResultCallback<String> {
                override fun onResult(value: String) = picked.onValueChanged(value)
            },
            FragmentRefreshAction(this)
        ).show(childFragmentManager, "departure_time_dialog_fragment")
    }

    override fun showPhases(connectorId: Int, phases: Int, chargeBoxId: String) {
        // The picked phase count goes to ChargePowerListener.
        trackScreen("EffectDialog")
        val picked = ChargePowerListener(this)
        EffectDialogFragment.newInstance(chargeBoxId, connectorId, false, false, phases,
            object : ResultCallback<Int> {
                override fun onResult(value: Int) = picked.onValueChanged(value)
            },
            DismissConfigLambda(this)
        ).show(childFragmentManager, "effect_dialog_fragment")
    }

    override fun showError(id: Int) {
        // Without a view there is nothing to anchor the Snackbar to, so the error is not shown.
        val root = view ?: return
        Snackbar.make(root, id, Snackbar.LENGTH_LONG).show()
    }

    override fun onNextInstallation() {
        // With 3 boxes on index 1, next is 2 and the pager moves there; on index 2, next is 3 and
        // nothing happens. The page change then updates selectedIndex through pageCallback.
        val next = viewModel.selectedIndex.get() + 1
        if (next < viewModel.chargeBoxItems.size) pager.setCurrentItem(next, true)
    }

    override fun onSaveFinished(success: Boolean) {
        // On failure the screen stays open and nothing is shown here.
        if (!success) return
        val message = if (args.isMigrationFlow) R.string.smart_charging_configuration_save_confirmation_migration
        else R.string.smart_charging_configuration_save_confirmation
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        // The selection is dismissed before this screen is popped.
        DismissSelectionLambda(this).invoke()
        findNavController().popBackStack()
    }

    override fun onFinish() {
        // Leaves without saving anything that has not been saved yet.
        findNavController().popBackStack()
    }
}
