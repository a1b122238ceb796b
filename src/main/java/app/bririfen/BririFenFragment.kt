package app.bririfen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ListBinding4
import dialog.BaseBottomSheetDialog
import dk.ixvovo.app.R
import kotlinx.coroutines.flow.update

class BririFenFragment : BaseBottomSheetDialog<BririFenViewModel>() {

    companion object {
        /**
         * Argument key under which callers pass the subscription id string.
         */
        const val SUBSCRIPTION_ID_KEY = "subscription_id_key"
    }

    override val viewModelClass = BririFenViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString(SUBSCRIPTION_ID_KEY)

        // Replaces the whole state without reading prev. It runs in onCreate, before the view
        // exists, so the first bind already sees it.
        viewModel.uiState.update { prev ->
            val address = "Allévej 42" //TODO: fetch address from subscription here
            val customer = "434637456" //TODO: fetch customerId from subscription here
            val agreement = "7354353423" //TODO: fetch agreementId from subscription here
            // Each title formats its position (1, 2) into the numbered details title.
            val mockSubscriptionDetails = listOf(
                SubscriptionDetail(
                    viewModel.appContext.getString(R.string.power_subscription_details_title, 1),
                    "56457687986", //TODO: fetch customerId from subscription here
                    "754976523457", //TODO: fetch meterId from subscription here
                    "FWDS234" //TODO: fetch webId from subscription here
                ),
                SubscriptionDetail(
                    viewModel.appContext.getString(R.string.power_subscription_details_title, 2),
                    "15457637286", //TODO: fetch customerId from subscription here
                    "235356326731", //TODO: fetch meterId from subscription here
                    "FWDS112" //TODO: fetch webId from subscription here
                ),
            )

            BririFenDetailsUiState(
                address = address,
                customerId = customer,
                agreementId = agreement,
                subscriptionDetails = mockSubscriptionDetails
            )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout binds the view model directly. Using the view lifecycle stops observation
        // when the view is destroyed, not the fragment.
        val binding = ListBinding4.inflate(inflater, container, false).apply {
            setListModel(viewModel)
            lifecycleOwner = viewLifecycleOwner
            // The adapter lives in the view model, so the same instance is reused when the view is
            // recreated.
            recyclerView.adapter = viewModel.adapter
        }
        return binding.root
    }

}
