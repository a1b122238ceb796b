package app.consumption

import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.ConsumptionApi
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.di.MainScope
import featureflags.FeatureFlagManager
import app.featureflags.defaults.FeatureFlagDefaults
import app.location.MapRepository
import dk.ixvovo.api.dto.charging.ChargeDataRecord
import dk.ixvovo.bright.consumption.model.ConsumptionSessionData
import dk.ixvovo.bright.consumption.model.SessionPeriod
import dk.ixvovo.bright.consumption.model.TimePeriod
import dk.ixvovo.bright.core.database.AppDatabase
import dk.ixvovo.bright.map.model.VendorType
import installations.InstallationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Holds consumption sessions loaded from the database, groups them into time periods and resolves
 * charger labels.
 */
class ConsumptionManager(
    internal val authenticationManager: AuthenticationManager,
    private val installationManager: InstallationManager,
    internal val appPreferences: UserSettings,
    private val mapRepository: MapRepository,
    internal val consumptionApi: ConsumptionApi,
    internal val appDatabase: AppDatabase,
    internal val appContext: Context,
    appScope: MainScope,
    featureFlagManager: FeatureFlagManager
) {
    /** The last fetched charge records, sorted by date; null until the first fetch. */
    internal val sessionsState = MutableStateFlow<List<ChargeDataRecord>?>(null)
    val sessionsFlow: StateFlow<List<ChargeDataRecord>?> = sessionsState

    /**
     * Read once at construction. Later flag changes do not reach the SessionPeriod objects built
     * here.
     */
    private val sessionPeriodFlag: Boolean = featureFlagManager.isEnabled(FeatureFlagDefaults.SESSION_PERIOD)

    /** The same construction-time flag, as the parsing and grouping code reads it. */
    val featureEnabled: Boolean get() = sessionPeriodFlag

    /**
     * getPeriodStart must map every date in a period to the same Date. advancePeriod must move a
     * period start to the next one; if it does not advance, the gap-filling loop never ends.
     */
    fun groupSessionsByPeriod(
        sessions: List<ConsumptionSessionData>, timePeriod: TimePeriod,
        getPeriodStart: (Date, TimePeriod) -> Date, advancePeriod: (Calendar) -> Unit
    ): ArrayList<SessionPeriod> {
        val calendar = GregorianCalendar()

        // Group sessions by their period start date
        val groupedSessions = sessions.groupBy { session ->
            getPeriodStart(session.date, timePeriod)
        }.toSortedMap()

        // Fill gaps so that every period between the first existing session and the
        // end of the current week is represented; gap periods get an empty session list.
        val startDate = Date()
        calendar.time = getPeriodEnd(startDate, TimePeriod.WEEK)
        // The end is midnight of the Monday after this week's Sunday. For example, on Wednesday
        // the 10th the week ends Sunday the 14th, so endDate is Monday the 15th.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        val endDate = calendar.time

        // This is the same sorted map, not a copy, so gap entries land in groupedSessions and stay
        // in date order.
        val filledMap = groupedSessions
        // With no sessions, filling starts from the period start of today.
        val firstKey = if(groupedSessions.isNotEmpty()) groupedSessions.firstKey() else {getPeriodStart(startDate, timePeriod)}
        var currentKey = firstKey
        while (currentKey < endDate) {
            // Periods that already have sessions keep them; only missing keys get an empty list.
            if (filledMap[currentKey] == null) {
                filledMap[currentKey] = emptyList()
            }
            calendar.time = currentKey

            advancePeriod(calendar)
            currentKey = calendar.time
        }

        // Convert to SessionPeriod list
        val newSessionPeriods = ArrayList(filledMap.map { (date, periodSessions) ->

            SessionPeriod(
                date,
                timePeriod,
                periodSessions,
                sessionPeriodFlag,
            )
        })

        return newSessionPeriods
    }

    val timePeriod = TimePeriod.MONTH

    val consumptionsLiveData = MutableLiveData<List<ConsumptionSessionData>>()
    internal var lastFlag: Boolean? = null
    var daySessions: List<SessionPeriod> = emptyList()
    var weekSessions: List<SessionPeriod> = emptyList()
    var monthSessions: List<SessionPeriod> = emptyList()
    var yearSessions: List<SessionPeriod> = emptyList()

    /** The period lists by length: daySessions holds the weeks, weekSessions the months, monthSessions the quarters. */
    val weekPeriods: List<SessionPeriod> get() = daySessions
    val monthPeriods: List<SessionPeriod> get() = weekSessions
    val quarterPeriods: List<SessionPeriod> get() = monthSessions
    val yearPeriods: List<SessionPeriod> get() = yearSessions

    init {
        // Load the cached consumption data from the database
        appScope.launch(Dispatchers.IO) {
            // Runs on IO. consumptionsLiveData stays unset until this finishes, and postValue
            // delivers the value on the main thread.
            val dbSessions = appDatabase.consumptionDao().getConsumptionList()
            val sessions = dbSessions.map {
                ConsumptionSessionData.fromConsumptionEntity(it)
            }
            withContext(Dispatchers.Default) {
                consumptionsLiveData.postValue(sessions)
            }
        }
    }

    /**
     * Resolves vendor label and type. When [isRoamingOwner] is set, tries PoiData
     * first, then falls back to the Location of the EVSE.
     * Otherwise the label is the street name of the matching installation and the
     * VendorType is null.
     */
    fun resolveVendorLabel(
        evseCode: String,
        evseId: String?,
        isRoamingOwner: Boolean
    ): Pair<String?, VendorType?> {
        // For roaming, a POI found by evseCode wins over a location found by evseId. If both are
        // missing the result is (null, null).
        if (isRoamingOwner) {
            val poi = mapRepository.findPoiData(evseCode)
            if (poi != null) {
                val vType = poi.vendorTypes[evseCode]
                return Pair(poi.name, vType)
            }
            val location = mapRepository.findLocationByEvseId(evseId)
            if (location != null) {
                val vType = location.evses[evseId]?.vendorType
                return Pair(location.name, vType)
            }
            return Pair(null, null)
        }
        // Otherwise the first installation whose chargeBoxId equals evseCode supplies the street
        // name. No installations or no match gives a null label.
        val label = installationManager.installationsLiveData.value
            ?.firstOrNull { it.chargeBoxId == evseCode }
            ?.address?.streetName
        return Pair(label, null)
    }
}
