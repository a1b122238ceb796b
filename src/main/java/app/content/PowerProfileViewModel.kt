/*
 * Builds the power profile screen state. On creation it collects the car list from the injected
 * selection view model, maps each car to a selector item, and appends a fixed power item that is
 * marked selected. For every emission it requests a month of consumption data, turns it into a
 * ConsumptionOverview, and copies the graph total, cost-unit label and usage comparison into
 * separate LiveData fields. The view calls openSubscriptionSelectorIfAllowed, which reaches the
 * navigator only when the selector is shown and a navigator is set.
 */
package app.content

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.carselect.CarSelectionViewModel
import app.power.PowerRepository
import dialog.BaseViewModel
import dk.ixvovo.bright.power.model.ConsumptionOverview
import dk.ixvovo.bright.power.model.CostUnit
import dk.ixvovo.bright.power.model.TimeUnit
import dk.ixvovo.bright.power.model.getPowerConsumption
import dk.ixvovo.bright.profile.model.SubscriptionSelectorItem
import dk.ixvovo.bright.profile.model.getProductNameElseGo
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged as asLiveDataWithoutDuplicates
import org.koin.core.component.inject
import java.util.Date
import kotlin.math.roundToInt
import kotlin.random.Random

class PowerProfileViewModel : BaseViewModel() {

    private val context: Context by inject()
    private val consumptionService: PowerRepository by inject()
    private val profileRepository: CarSelectionViewModel by inject()

    val loadingState = MutableLiveData<Boolean>()
    /**
     * Emits only when the loading flag actually changes, so repeated writes of the same value
     * don't notify observers again.
     */
    val loadingStateData = loadingState.asLiveDataWithoutDuplicates()

    val subscriptionItems = MutableLiveData<List<SubscriptionSelectorItem>>()
    val selectedSubscription = MutableLiveData<SubscriptionSelectorItem>()
    /**
     * Points to the same LiveData object as selectedSubscription, so a write through either name
     * is seen by both.
     */
    @JvmField val selectedSubscriptionData = selectedSubscription
    val showSelector = MutableLiveData<Boolean>()
    @JvmField val showSelectorData = showSelector
    @JvmField val showUsageDetail = MutableLiveData<Boolean>()
    @JvmField val showUsageDetailData = showUsageDetail.asLiveDataWithoutDuplicates()

    val consumptionOverview = MutableLiveData<ConsumptionOverview>()

    val kWhGraphValue = MutableLiveData<Int>()
    @JvmField val kWhGraphValueData = kWhGraphValue
    val costUnitLabel = MutableLiveData<String>()
    @JvmField val costUnitLabelData = costUnitLabel
    val usageMoreThanSameTime = MutableLiveData<Boolean>()
    @JvmField val usageMoreThanSameTimeData = usageMoreThanSameTime
    val usageDiffPercentage = MutableLiveData<Int>()
    @JvmField val usageDiffPercentageData = usageDiffPercentage

    /** Whether the home's forecast counts local energy: nothing in the app chooses it yet, so the note stays hidden. */
    val hasLocalEnergySelected = MutableLiveData<LocalEnergySelection>()

    data class LocalEnergySelection(val hasLocalEnergySelected: Boolean)

    @JvmField var pendingSelection = 0
    /**
     * Stays null until a view sets it, and while it is null, opening the selector does nothing.
     */
    @JvmField var navigator : SubscriptionNavigator? = null

    init {
        viewModelScope.launch {
            // Set to true only once, before collecting begins, so later carList emissions rebuild
            // the state without showing loading again.
            loadingState.value = true
            profileRepository.carList
                .asFlow()
                .collect { data ->
                    val subscriptions = data.orEmpty().map {
                        SubscriptionSelectorItem(
                        id = it.subscriptionId,
                        subscriptionName = getProductNameElseGo(it.subscription, context),
                        description = it.carName,
                        imageUrl = it.imageUrl,
                        isPower = false,
                        isSelected = false
                    ) }
                        .plus(
                            SubscriptionSelectorItem(
                                id = "clever_power",
                                subscriptionName = "Acme Energy",
                                description = "Example Street 1",
                                imageUrl = null,
                                isPower = true,
                                isSelected = true
                            )
                        )

                    subscriptionItems.value = subscriptions
                    // The power item is always appended, so this is true only when at least one
                    // car exists: with no cars there is one item and the selector stays hidden.
                    showSelector.value = subscriptions.size > 1
                    selectedSubscription.value = subscriptions.find { it.id == "clever_power" }
                    val date = Date()
                    val zone = consumptionService.zone
                    // Requests a month of data for the current time, with a Random seeded from
                    // that Date's hash, so the same instant always gives the same random sequence.
                    val consumption = consumptionService
                        .getConsumptionData(
                            TimeUnit.MONTH,
                            date,
                            Random(date.hashCode()),
                            1..40,
                            true
                        )
                    consumptionOverview.value = getPowerConsumption(context, consumption)

                    // setValue updates synchronously on viewModelScope's main dispatcher, so the
                    // overview set just above can be read back here.
                    val overview = consumptionOverview.value
                    costUnitLabel.value =
                        context.getString(CostUnit.KWH.measureResConsumption)
                    // Rounds the graph total to the nearest whole number, so 12.5 becomes 13. The
                    // value stays null when the overview or its graph data is null.
                    kWhGraphValue.value =
                        overview?.kWhGraphData?.total?.roundToInt()
                    usageDiffPercentage.value = overview?.usageDiffPercentage
                    usageMoreThanSameTime.value = overview?.isUsageMoreThanSameTime

                    loadingState.value = false
                }

        }
    }

    fun openSubscriptionSelectorIfAllowed(){
        // Comparing with true means a null or false selector flag blocks navigation.
        if (showSelectorData.value == true) navigator?.openSubscriptionSelector()
    }

    interface SubscriptionNavigator {
        fun openSubscriptionSelector()
        fun navigateBack()
    }

}
