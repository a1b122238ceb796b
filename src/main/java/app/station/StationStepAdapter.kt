/*
 * Runs a paged station flow in a RecyclerView. It sizes the list from pagesArray plus one row,
 * gives each position a view type, inflates a data-bound layout for that type and binds a view
 * model to it. Step rows pass their button taps to the shared StationViewModel, which moves
 * between pages. The remote row builds its payment and remote-charging view models once and caches
 * them in the adapter. Every other row gets a fresh view model on each bind.
 */
package app.station

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import dk.ixvovo.app.R
import dk.ixvovo.bright.lottie.model.LottieChargingFlowPage
import dk.ixvovo.bright.lottie.model.LottieFlowPage
import paymentoptions.PaymentSelectionViewModel
import payment.PaymentProvider

class StationStepAdapter(
    private val pagesArray: List<LottieFlowPage>,
    private val chargingProgressPagesArray: List<LottieChargingFlowPage>,
    private val debugMode: Boolean? = false,
    private val paymentProvider: PaymentProvider?,
    private val stationViewModel: StationViewModel,
    private val lifecycleOwner: LifecycleOwner
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read on every step bind and when the remote row first builds its view models; nothing shown
     * here reassigns it or sessionId.
     */
    private var stopId: String = "0"
    private var sessionId: String = "00000"
    private val selectedPaymentMethod = MutableLiveData<ChargingStep>()
    /**
     * Null until the first ChargeViewHolder bind; once set, every later bind of that row reuses
     * it.
     */
    private var remoteChargingViewModel: RemoteChargingViewModel? = null
    private val chargingViewType = 2
    private val remoteViewType = 3
    private val completionViewType = 4
    /**
     * Any position not matched in getItemViewType gets type 0, which onCreateViewHolder inflates
     * as a plain step row.
     */
    private val detailsViewType = 1

    /**
     * The one row beyond pagesArray makes room for the fixed rows. For example, 5 pages give 6
     * rows.
     */
    override fun getItemCount(): Int {
        return pagesArray.size + 1
    }

    /**
     * The checks run in order, so the earlier fixed positions win. With 6 rows: positions 0 and 3
     * are steps, 1 is details, 2 is remote, 4 is charging and 5 is completion. With only 3 rows,
     * position 1 returns details rather than charging, and position 2 returns remote rather than
     * completion.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 1) return detailsViewType
        if (position == 2) return remoteViewType
        if (position == itemCount - 2) return chargingViewType
        if (position == itemCount - 1) return completionViewType
        return 0
    }

    /**
     * The branch is chosen by the holder's class, which onCreateViewHolder picked from the view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StepViewHolder) {
            holder.binding.apply {
                // Step rows get stopId, while the summary row below gets only the position and
                // pages.
                setItem(TutorialStep(position, pagesArray, stopId))
                leftButton.setOnClickListener {
                    stationViewModel.previousPage()
                }
                rightButton.setOnClickListener {
                    stationViewModel.nextPage()
                }
            }
        } else if (holder is SummaryViewHolder) {
            holder.binding.apply {
                setUser(TutorialStep(position, pagesArray))
            }
        } else if (holder is ChoiceViewHolder) {
            holder.binding.apply {
                // A new ChargingViewModel is made on every bind of this row, so no state from it
                // survives rebinding.
                setFrameItem(ChargingViewModel(chargingProgressPagesArray, debugMode))
            }
        } else if (holder is FeedbackViewHolder) {
            holder.binding.apply {
                // The holder itself is handed to the done view model along with the shared station
                // view model.
                setViewModel(ChargingDoneViewModel(holder, stationViewModel))
            }
        } else if (holder is ChargeViewHolder) {
            // The return leaves onBindViewHolder early, so the payment setup below runs only once
            // per adapter.
            remoteChargingViewModel?.let { holder.binding.setFrameState(it); return }

            // A PaymentSelectionViewModel and RemoteChargingViewModel are created the first time
            // this row is bound, both using the adapter's current stopId and sessionId, and reused after.
            val paymentSelectionViewModel = PaymentSelectionViewModel(
                    paymentProvider,
                    sessionId,
                    stopId
            )
            // Payment options are observed under the same lifecycleOwner that later cancels the
            // subscription job.
            paymentSelectionViewModel.observePaymentOptions(lifecycleOwner)
            val viewModel = RemoteChargingViewModel(
                inStationNumber = stopId,
                inChargePointId = sessionId,
                stationViewModel = stationViewModel,
                paymentSelectionModuleViewModel = paymentSelectionViewModel
            )
            // The page follows the flow's state only while its view lives: a page of an earlier view would open a second card sheet.
            lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) viewModel.subscriptionJob?.cancel() })
            // It is cached before binding, so a rebind of this row takes the early return above.
            remoteChargingViewModel = viewModel
            holder.binding.apply {
                setFrameState(viewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Each view type maps to one layout, and unknown types fall through to the step layout.
        return when {
            viewType == chargingViewType -> {
                ChoiceViewHolder(
                        DataBindingUtil.inflate(
                                inflater,
                                R.layout.station_info_step_charging,
                                parent,
                                false
                        )
                )
            }
            viewType == completionViewType -> {
                FeedbackViewHolder(
                        DataBindingUtil.inflate(
                                inflater,
                                R.layout.station_info_step_charging_done,
                                parent,
                                false
                        )
                )
            }
            viewType == detailsViewType -> {
                SummaryViewHolder(
                        DataBindingUtil.inflate(
                                inflater,
                                R.layout.station_info_step_input_item,
                                parent,
                                false
                        )
                )
            }
            viewType == remoteViewType -> {
                ChargeViewHolder(
                        DataBindingUtil.inflate(
                                inflater,
                                R.layout.station_info_step_remote,
                                parent,
                                false
                        )
                )
            }
            else -> {
                StepViewHolder(
                        DataBindingUtil.inflate(
                                inflater,
                                R.layout.station_info_step_item,
                                parent,
                                false
                        )
                )
            }
        }
    }
}
