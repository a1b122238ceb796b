/*
 * Keeps the customer's charging installations in memory and in saved preferences, and turns them
 * into display items. At construction the last saved list is read back into installationsLiveData.
 * getInstallations fetches from the API on the IO dispatcher, then filters, maps, saves and posts
 * the result. The two flex-changing calls run getInstallations again after a successful response.
 * syncSchedules passes the current list to a transaction coroutine, and buildInstallationItems
 * joins that list with schedule data the caller supplies. installationsLiveData is the state the
 * other methods read, so they see nothing until the saved list or a fetch has filled it.
 */
package installations

import android.content.Context
import androidx.lifecycle.MutableLiveData
import dk.ixvovo.api.dto.auth.InstallationResponse
import dk.ixvovo.api.dto.flex.ChargePointId
import dk.ixvovo.api.dto.flex.FlexScheduleData
import dk.ixvovo.api.dto.flex.getScheduleTimeList
import dk.ixvovo.app.R
import dk.ixvovo.bright.installations.model.ChargingState
import dk.ixvovo.bright.installations.model.Installation
import dk.ixvovo.bright.installations.model.InstallationAddress
import dk.ixvovo.bright.installations.model.InstallationBoxColor
import dk.ixvovo.bright.installations.model.InstallationItem
import dk.ixvovo.bright.installations.model.ScheduleAndTransactionData
import dk.ixvovo.bright.io.model.SegmentStrategy
import api.ApiResult
import api.FlexApi
import api.InstallationApi
import api.TransactionApi
import app.auth.observers.AuthenticationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import app.analytics.InstallationListType
import app.analytics.UserSettings
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit
import featureflags.FeatureFlagManager
import app.featureflags.defaults.FeatureFlagDefaults

/**
 * Receives its collaborators through the constructor. The auth manager, flex API and transaction
 * API are internal, so other code in this module that holds this manager can reach them, such as
 * the coroutine that syncSchedules builds from it.
 */
class InstallationManager(
    private val context: Context,
    internal val authenticationManager: AuthenticationManager,
    private val customerApi: InstallationApi,
    internal val flexApi: FlexApi,
    internal val transactionApi: TransactionApi,
    private val appPreferences: UserSettings,
    private val featureFlagManager: FeatureFlagManager,
) : KoinComponent {

    /**
     * LiveData fields.
     */
    val installationsLiveData: MutableLiveData<List<Installation>?>
    /**
     * Starts as null and is not written in this class. buildInstallationItems takes its schedule
     * data as a parameter instead of reading this field.
     */
    val scheduleDataLiveData: MutableLiveData<List<ScheduleAndTransactionData>?> = MutableLiveData(null)

    /**
     * Init and assign values from preferences.
     */
    init {
        // Init Installations Live Data from the serialized list in preferences
        val itemType = InstallationListType().type
        // A missing or malformed saved value becomes null here instead of failing construction.
        // With a null list, syncSchedules returns early and buildInstallationItems returns an
        // empty list.
        val itemList = try {
            // Reads the same preference string that getInstallations writes, so the app starts
            // with the list from the last successful fetch.
            appPreferences.gson.value.deserialize<List<Installation>>(appPreferences.activeInstallations, itemType)
        } catch (e: Exception) {
            // Every exception type is swallowed, so a corrupt entry looks the same as having no
            // saved installations.
            null
        }
        // Assigned once, in init, because the declaration above has no initializer. This is why
        // the deserialization must finish before any method can run.
        installationsLiveData = MutableLiveData(itemList)
    }

    /**
     * Fetches all installations from the API, stores them in preferences and posts them to LiveData.
     */
    suspend fun getInstallations(): List<Installation>? = withContext(Dispatchers.IO) {
        // Get customerId
        val customerId = authenticationManager.getCustomerId() ?: return@withContext null

        // Call API
        val installationResponse =
                customerApi.getInstallations(token = customerId)

        // Return Items
        return@withContext (installationResponse as? ApiResult.ApiSuccess)?.takeIf { it.body.status }?.body?.data?.let {
            // The flag is read on every fetch. Toggling it changes which statuses appear the next
            // time getInstallations runs.
            val showCancelledInstallations = featureFlagManager.isEnabled(FeatureFlagDefaults.showAllInstallationStatuses)
            // When the flag is off, only the "operational" and "incancellation" statuses pass.
            // When it is on, every status passes this step.
            return@let it.filter { installationData ->
                showCancelledInstallations || listOf("operational", "incancellation").contains(installationData.getInstallationStatus())
            }.filter {
                // Installations flagged as cancelled are dropped whatever the flag says. The
                // same-address grouping below works on this filtered list, so hidden installations
                // never take a number. For example, if two visible installations share an address,
                // they are sorted by installation date and then ID, and the second is named with
                // index 2. A lone installation at its address gets a null name.
                it.isCancelled.not()
            }.let { activeInstallations ->
                activeInstallations.map { installationData ->
                    // Get Color
                    val color = InstallationBoxColor.parse(installationData.getColor())

                    // Smart Charging Enabled
                    val smartChargingEnabled = installationData.smartChargingIsEnabled ?: false

                    // Sorted installations at the same address
                    val installationsAtSameAddress = activeInstallations.filter { innerInstallation ->
                        innerInstallation.address == installationData.address
                    }.sortedWith(compareBy(InstallationResponse::installationDate, InstallationResponse::installationId))
                    // Charge box name
                    val chargeBoxName =
                            if (installationsAtSameAddress.size > 1) context.getString(R.string.installation_charge_box_name, installationsAtSameAddress.indexOf(installationData) + 1)
                            else null
                    // Installation Item
                    Installation(
                            chargeBoxId = installationData.chargeBoxId,
                            connectorId = installationData.connectorId,
                            installationId = installationData.installationId,
                            address = InstallationAddress(streetName = installationData.address, postalCode = installationData.postalCode, city = installationData.city),
                            chargeBoxName = chargeBoxName,
                            flexActive = installationData.flexActivated ?: false,
                            flexEnabled = smartChargingEnabled,
                            color = color,
                            _installationStatus = installationData.getInstallationStatus(),
                            _setupStatus = installationData.getDetailedInstallationStatus(),
                            installationDate = installationData.installationDate,
                            surveyLink = installationData.survey?.surveyLink,
                            smartChargingData = installationData.smartChargingData,
                            smartChargingConfiguration = installationData.smartChargingConfiguration,
                            isCleverPowerSupplied = installationData.cleverPowerInstallationData?.isCleverPowerSupplied ?: false,
                    )
                }
            }.sortedWith(
                    compareBy<Installation>(
                            { installation -> installation.address.streetName },
                            Installation::installationId,
                    )
            ).apply {
                // Saves the final list, sorted by street name and then installation ID, so the
                // next launch restores the same order. Saving happens before the post below, so
                // preferences and LiveData hold the same list.
                appPreferences.activeInstallations = appPreferences.gson.value.serialize(this)
            }
        }?.also {
            // Post to LiveData
            installationsLiveData.postValue(it)
        }
    }

    /**
     * Attempts to sync all schedules and transactions for the current installations.
     */
    suspend fun syncSchedules() {
        // Get active installations
        val installations = installationsLiveData.value ?: return

        // The installation list is read before switching threads. If no list has been loaded yet,
        // no coroutine is created at all.
        withContext(Dispatchers.IO) {
            // The coroutine receives this manager and a snapshot of the list. Later changes to the
            // LiveData do not affect a run that has already started.
            TransactionDataFromInstallationsCoroutine(this@InstallationManager, installations).invoke()
        }
    }

    /**
     * Attempts to find an installation from a given charge box ID.
     */
    fun findInstallation(chargeBoxId: String): Installation? {
        // Find installation
        return installationsLiveData.value?.firstOrNull { it.chargeBoxId == chargeBoxId }
    }

    /**
     * Build Installation Items from
     * response from installations and response from transactions.
     *
     * @param scheduleData ScheduleAndTransactionData response with schedule.
     *
     * @return List of InstallationItem
     */
    fun buildInstallationItems(scheduleData: List<ScheduleAndTransactionData>?): List<InstallationItem> {
        // Get Current Installations
        val installations = installationsLiveData.value ?: listOf()

        // Return Items
        return installations.map {
            // Flex Is Enabled
            val flexIsEnabled = it.flexEnabled

            // Get schedule from current installation
            val installationSchedule = scheduleData?.firstOrNull { scheduleAndTransactionData ->
                scheduleAndTransactionData.chargePointId == it.chargeBoxId
            }

            // Get Time from schedule (or smart charging data if no schedule)
            val scheduleHour = installationSchedule?.let { indicator ->
                val calendar = GregorianCalendar()
                // The timestamp is read as epoch milliseconds. GregorianCalendar uses the device's
                // default time zone, so the same charge start can give different hours on devices
                // set to different zones.
                calendar.timeInMillis = indicator.chargingStartTimeStamp
                // Only the hour is kept. For example, a start at 18:45 local time gives 18, and
                // the minutes are dropped.
                return@let calendar.get(
                        Calendar.HOUR_OF_DAY
                )
            } ?: (it.smartChargingData?.weeklySchedule.let { weeklySchedule ->
                val scheduleTimeList = weeklySchedule.getScheduleTimeList()
                // This fallback runs only when the charge box has no schedule entry. DAY_OF_WEEK
                // runs from Sunday (1) to Saturday (7), so subtracting 1 gives indexes 0 to 6 with
                // Sunday first. The first two characters are parsed as the hour, so an entry
                // "07:30" yields 7.
                return@let scheduleTimeList[GregorianCalendar().get(
                        Calendar.DAY_OF_WEEK
                ) - 1].substring(
                        0,
                        2,
                ).toInt()
            })

            // Get Minutes charging if there is any
            val chargingMinutes = installationSchedule?.let {
                // Counts elapsed time since the charge started, truncated to whole minutes. For
                // example, 90,000 ms gives 1. A start time in the future gives a negative value,
                // which is clamped to 0.
                return@let TimeUnit.MILLISECONDS.toMinutes(
                        (System.currentTimeMillis() - it.chargingStartTimeStamp)
                ).coerceAtLeast(0)
            } ?: 0L

            // Get IO box config
            val isBoxed = it.getIOBoxConfig

            // Get charging Plan
            val chargingPlan = installationSchedule?.transactionData?.chargingPlan

            // Get Charging plan finished at
            val chargingPlanFinishedAt = installationSchedule?.transactionData?.chargingPlanFinishedAt

            // Get isChargingImmediately
            val isChargingImmediately = chargingPlan?.isChargingImmediately() == true

            // Flag isChargingNow: the last initialization segment of the plan is running right now.
            val isChargingNow = chargingPlan?.schedule?.lastOrNull {
                // Only the last INITIALIZATION segment is checked. Earlier initialization segments
                // in the plan are ignored.
                it.strategy == SegmentStrategy.INITIALIZATION
            }?.let {
                // The clock is read once, so both bounds are compared against the same instant.
                val now = System.currentTimeMillis()
                // A segment with no end date borrows the plan's finish time. If both are null, the
                // segment is treated as not running.
                val endDate = it.endDate ?: chargingPlanFinishedAt
                // Both bounds are inclusive. A plan that is loading its initialization segment and
                // is not charging immediately sets isLoadingPlan below.
                now <= (endDate?.time ?: return@let false) && it.startDate.time <= now
            } ?: false

            // InstallationItem
            return@map InstallationItem(
                    chargeBoxId = it.chargeBoxId,
                    connectorId = it.connectorId,
                    installationId = it.installationId,
                    streetName = it.address.streetName,
                    chargeBoxName = it.chargeBoxName,
                    flexActive = it.flexActive,
                    flexEnabled = flexIsEnabled,
                    state = installationSchedule?.chargingState ?: ChargingState.NOT_ACTIVE,
                    isPluggedIn = flexIsEnabled && installationSchedule?.isActive == true,
                    scheduleStartHour = if (flexIsEnabled) scheduleHour else null,
                    minutesActive = chargingMinutes,
                    consumption = installationSchedule?.transactionData?.consumption ?: 0.0,
                    iconRes = it.color.iconRes,
                    installationStatus = it.installationStatus,
                    setupStatus = it.setupStatus,
                    installationDate = it.getFormattedInstallationDate(context),
                    surveyLink = it.surveyLink,
                    eMobilityEnabled = featureFlagManager.isEnabled(FeatureFlagDefaults.flexAvailable),
                    hasPassedDepartureTime = installationSchedule?.transactionData?.hasPassedDepartureTime == true,
                    isBoosted = installationSchedule?.transactionData?.isBoosted == true,
                    isChargingImmediately = installationSchedule?.transactionData?.chargingPlan?.isChargingImmediately() == true,
                    isDefaultConfig = it.smartChargingConfiguration?.isDefaultConfiguration ?: true,
                    ioBoxConfig = isBoxed,
                    isCleverPowerSupplied = it.isCleverPowerSupplied,
                    ioVersion = it.ioVersion,
                    canUseIOV2 = it.canUseIOV2,
                    shouldSeeIOV2ChargingDetails = it.shouldSeeIOV2ChargingDetails,
                    isLoadingPlan = chargingPlan == null || (isChargingNow && isChargingImmediately.not()),
                    isChargingInFuture = chargingPlan?.isChargingInFuture() == true,
            )
        }
    }

    /**
     * Attempts to enable or disable Flex for a specific charger.
     */
    suspend fun changeFlexEnabledStatus(chargeBoxId: String) {
        // Get customer Id
        val customerId = authenticationManager.getCustomerId() ?: return
        // Call API
        val flexApiResponse = flexApi.enableFlex(userToken = customerId, body = ChargePointId(chargePointIdentity = chargeBoxId))
        // Check call and refresh install if successful.
        (flexApiResponse as? ApiResult.ApiSuccess)?.takeIf { it.body.status }?.let {
            // The list is refreshed only when the response is ApiSuccess and its status is true.
            // Any other result ends quietly, with nothing returned or reported to the caller.
            getInstallations()
        }
    }

    /**
     * Updates the time to schedule planned charging for a single installation (charge box).
     */
    suspend fun updateFlexSchedule(scheduleData: FlexScheduleData) {
        // Get customer Id
        val customerId = authenticationManager.getCustomerId() ?: return
        // Call API
        val flexApiResponse = flexApi.updateFlexSchedule(customerId, scheduleData)
        // Check call and refresh install if successful.
        (flexApiResponse as? ApiResult.ApiSuccess)?.takeIf { it.body.status }?.let {
            // Same rule as changeFlexEnabledStatus. A successful update runs getInstallations
            // again, which re-saves the list and posts it to LiveData, so observers see the new
            // schedule data.
            getInstallations()
        }
    }
}
