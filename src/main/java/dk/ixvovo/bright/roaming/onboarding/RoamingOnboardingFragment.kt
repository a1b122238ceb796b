/*
 * Shows a themed dialog listing three roaming info items for a charger operator passed in the
 * navigation arguments. onCreateView binds the view model, hands the view model's adapter to the
 * recycler view, registers this fragment as the view model's close listener and fills the operator
 * and message values. It then picks one of two item lists by operatorConfig and pushes it into the
 * adapter. The view model ends the screen by calling close(), which dismisses the fragment, and a
 * back press does the same.
 */
package dk.ixvovo.bright.roaming.onboarding

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ButtonBarBinding
import dialog.BaseDialogFragment
import dk.ixvovo.app.R
import dk.ixvovo.bright.roaming.model.RoamingOnboardingInfoItem
import util.trackScreen
import roaming.RoamingOnboardingFragmentArgs
import roaming.RoamingOnboardingViewModel

/**
 * Onboarding which describes expected benefits and hurdles of roaming.
 */
class RoamingOnboardingFragment: BaseDialogFragment<RoamingOnboardingViewModel>(),
    RoamingOnboardingViewModel.CloseListener {

    override val viewModelClass = RoamingOnboardingViewModel::class.java

    /**
     * Read lazily from the fragment arguments, which supply operator and openedManually in
     * onCreateView.
     */
    private val navArgs: RoamingOnboardingFragmentArgs by navArgs()

    /**
     * Same style as the Dialog built in onCreateDialog, which sets its theme directly.
     */
    override fun getTheme() = R.style.DialogFromBottomToTopTheme

    override fun onDialogFragmentResume() {
        super.onDialogFragmentResume()

        trackScreen()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press dismisses the fragment, not only the dialog.
        return object: Dialog(requireContext(), R.style.DialogFromBottomToTopTheme) {
            /**
             * Calling the fragment's dismiss keeps the fragment manager in step with the dialog
             * being closed.
             */
            override fun onBackPressed() {
                this@RoamingOnboardingFragment.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate binding.
        val binding = DataBindingUtil.inflate<ButtonBarBinding>(inflater, R.layout.roaming_onboarding_screen, container, false)
        // Bind the view model.
        binding.setScheduleListState(viewModel)

        // Setup the recycler view.
        binding.optionList.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter lives in the view model, and its items are replaced further down.
            adapter = viewModel.adapter
        }
        // Lets the view model end this screen through close().
        viewModel.closeListener = this

        val operator = navArgs.operator
        viewModel.operatorLiveData.set(operator)
        // The operator name fills the placeholder of the title format string.
        viewModel.messageLiveData.set(viewModel.context.getString(R.string.roaming_charger_operator_title, operator))

        // Add list of items to show
        val items: List<RoamingOnboardingInfoItem> = if (viewModel.operatorConfig.get()) {
            // With operatorConfig set the list is price, token and consumption; otherwise it is a
            // subscription warning first, then price and credit card. Both lists hold three items.
            arrayOf(
                RoamingOnboardingInfoItem(
                    R.drawable.ic_roaming_price,
                    viewModel.context.getString(R.string.roaming_price_title, operator),
                    viewModel.context.getString(R.string.roaming_price_description)
                ),
                RoamingOnboardingInfoItem(
                    R.drawable.ic_payment_method_credit_card,
                    viewModel.context.getString(R.string.roaming_token_title),
                    viewModel.context.getString(R.string.roaming_token_description)
                ),
                RoamingOnboardingInfoItem(
                    R.drawable.ic_charge_point_roaming_40,
                    viewModel.context.getString(R.string.roaming_consumption_title),
                    viewModel.context.getString(R.string.roaming_consumption_description)
                )
            ).toList()
        } else {
            arrayOf(
                RoamingOnboardingInfoItem(
                    R.drawable.ic_exclamation_mark_light,
                    viewModel.context.getString(R.string.roaming_subscription_title),
                    viewModel.context.getString(R.string.roaming_subscription_description)
                ),
                RoamingOnboardingInfoItem(
                    R.drawable.ic_roaming_price,
                    viewModel.context.getString(R.string.roaming_price_title, operator),
                    viewModel.context.getString(R.string.roaming_price_description)
                ),
                RoamingOnboardingInfoItem(
                    R.drawable.ic_payment_method_credit_card,
                    viewModel.context.getString(R.string.roaming_credit_card_title),
                    viewModel.context.getString(R.string.roaming_credit_card_description)
                )
            ).toList()
        }
        // The whole list is replaced on every view creation, so a full data-set change
        // notification is sent.
        viewModel.adapter.apply {
            this.items = items
            notifyDataSetChanged()
        }

        // True when the screen was not opened manually, false when it was.
        viewModel.closeEvent.set(!navArgs.openedManually)

        return binding.root
    }

    override fun close() {
        dismiss()
    }
}
