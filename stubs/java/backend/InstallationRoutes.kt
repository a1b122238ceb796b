// Stand-in for the backend's home-charger part (installations, transactions, flex and smart
// charging), which can't be had here: each customer's charge boxes, seeded from the data file
// backend/installations.json, change with the calls; the charging plan follows the connector's
// departure time, range, phases, boost and preheating, and the time of the request.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.Calendar

/**
 * Keeps each customer's connectors in a map keyed by the lowercased email: the data file fills it
 * on first use, and forget drops the entry. A request is handled by picking the session token out
 * of the path parts, resolving the account, then reading or changing those Connector objects in
 * place. Flex and smart-charging calls that run to the end raise the connector's revision. The
 * transaction is null until the car is plugged in. Otherwise its charging plan is rebuilt on every
 * call from the plug-in time, boost, range, phases, preheating, departure time and the current
 * clock, so its status and consumed energy move on with time without any stored progress.
 */
object InstallationRoutes {

    /** Power per phase at 16 A, in W. */
    private const val W_PER_PHASE = 3680.0
    private const val INITIALIZATION_MINUTES = 5
    private const val TIMEBOX_MINUTES = 60
    private const val PREHEAT_MINUTES = 30

    class Connector(
        val installationId: String = "",
        val chargeBoxId: String = "",
        val connectorId: Int = 1,
        val installationStatus: String = "Operational",
        val detailedInstallationStatus: String = "Operational",
        val installationDate: Long? = null,
        val address: String? = null,
        val postalCode: String? = null,
        val city: String? = null,
        val colour: String? = null,
        val surveyLink: String? = null,
        val cleverPowerSupplied: Boolean = false,
        var flexActivated: Boolean = false,
        var smartChargingIsEnabled: Boolean = false,
        var weeklySchedule: MutableMap<String, String> = mutableMapOf(),
        val supported: Boolean = true,
        var version: String = "V1_0",
        var isDefaultConfiguration: Boolean = true,
        var departureTime: String = "07:00",
        /** The energy to charge before the departure, in kWh (the app shows 5 km a kWh). */
        var desiredRange: Int = 20,
        var phaseCount: Int = 3,
        var preheatInMinutes: Int? = null,
        /** Minutes before the customer's first look that the car was plugged in; null: not plugged in. */
        val pluggedInMinutesAgo: Int? = null,
    ) {
        var pluggedInAt: Long? = null
        var boostedAt: Long? = null
        var boostMinutes: Int? = null
        var revision = 1
    }

    private class Customer(val installations: List<Connector> = emptyList())
    private class Seed(val customers: Map<String, Customer> = emptyMap())

    private val gson = Gson()
    private val state = mutableMapOf<String, List<Connector>>()

    /** The customer [email] starts afresh, with the charge boxes of the data file. */
    @JvmStatic
    fun forget(email: String) = synchronized(BackendStandIn) { state.remove(email.lowercase()) }

    /** The connectors of the customer [email], taken from the data file on first use. */
    private fun connectorsOf(email: String): List<Connector> = state.getOrPut(email.lowercase()) {
        val text = InstallationRoutes::class.java.classLoader.getResourceAsStream("backend/installations.json")
            ?.reader(Charsets.UTF_8)?.use { it.readText() } ?: "{}"
        val now = System.currentTimeMillis()
        gson.fromJson(text, Seed::class.java).customers[email.lowercase()]?.installations.orEmpty().onEach { c ->
            c.pluggedInAt = c.pluggedInMinutesAgo?.let { now - it * 60_000L }
        }
    }

    /**
     * Answers the home-charger paths for the account of the session token (via [emailOf]); null for
     * any other path. [ok] wraps data in the ApiData envelope.
     */
    internal fun route(
        method: String, parts: List<String>, query: Map<String, String>, body: String,
        emailOf: (String) -> String?, ok: (Any?, Boolean, String) -> Pair<Int, String>,
    ): Pair<Int, String>? {
        val token = when {
            parts.size == 2 && parts[1] == "installations" -> parts[0]
            parts.size == 5 && parts[0] == "transactions" && parts[3] == "connector" -> parts[1]
            parts.size >= 3 && (parts[0] == "flex" || parts[0] == "smartcharging") -> parts[1]
            else -> return null
        }
        val email = emailOf(token) ?: return 401 to "{}"
        val connectors = connectorsOf(email)
        val now = System.currentTimeMillis()
        fun find(cp: String, c: String?) = connectors.firstOrNull { it.chargeBoxId == cp && (c == null || it.connectorId.toString() == c) }
        fun refused(message: String) = ok(null, false, message)

        if (parts.size == 2) return ok(connectors.map { installationOf(it) }, true, "")
        if (parts[0] == "transactions") {
            val c = find(parts[2], parts[4]) ?: return refused("Unknown charge point")
            return ok(transactionOf(c, now), true, "")
        }
        if (parts[0] == "flex" && parts.size == 3) {
            val request = gson.fromJson(body, JsonObject::class.java)
            val c = find(request?.get("chargePointIdentity")?.asString.orEmpty(), null) ?: return refused("Unknown charge point")
            when (parts[2]) {
                // The older boost: charges now until the car has its range.
                "start" -> { c.boostedAt = now; c.boostMinutes = null }
                // The customer's flex state of the charge box changes over.
                "enable" -> { c.smartChargingIsEnabled = !c.smartChargingIsEnabled; c.flexActivated = true }
                "schedule" -> {
                    val days = request.getAsJsonObject("weeklySchedule") ?: return refused("No schedule")
                    days.entrySet().forEach { (day, value) ->
                        value.takeIf { it.isJsonObject }?.asJsonObject?.get("startTime")?.takeIf { !it.isJsonNull }?.let { c.weeklySchedule[day] = it.asString }
                    }
                }
                else -> return null
            }
            c.revision++
            return ok("OK", true, "")
        }
        if (parts.size < 7 || parts[2] != "chargePoints" || parts[4] != "connectors") return null
        val c = find(parts[3], parts[5]) ?: return refused("Unknown charge point")
        val action = parts.drop(6).joinToString("/")
        val request = body.takeIf { it.isNotBlank() }?.let { gson.fromJson(it, JsonObject::class.java) }
        val answer: Any? = when (parts[0] + ":" + action) {
            "flex:enable" -> {
                if (!c.supported) return refused("Smart charging is not supported by this charge box")
                c.smartChargingIsEnabled = request?.get("enable")?.asBoolean ?: return refused("No state")
                statusOf(c)
            }
            "flex:migrate" -> {
                if (!c.supported) return refused("Smart charging is not supported by this charge box")
                c.departureTime = request?.getAsJsonObject("departureTime")?.get("time")?.asString ?: return refused("No departure time")
                c.desiredRange = request.getAsJsonObject("desiredRange")?.get("range")?.asInt ?: return refused("No range")
                c.phaseCount = request.getAsJsonObject("configuredEffect")?.get("phaseCount")?.asInt ?: return refused("No phases")
                c.version = "V2_0"; c.smartChargingIsEnabled = true; c.isDefaultConfiguration = false
                statusOf(c)
            }
            "flex:schedule" -> {
                val time = request?.get("time")?.asString.orEmpty()
                if (!time.matches(Regex("([01]\\d|2[0-3]):[0-5]\\d"))) return refused("Invalid departure time")
                c.departureTime = time; c.isDefaultConfiguration = false
                mapOf("time" to time)
            }
            "flex:range" -> {
                val range = request?.get("range")?.asInt ?: return refused("No range")
                if (range < 0) return refused("Invalid range")
                c.desiredRange = range; c.isDefaultConfiguration = false
                mapOf("desiredRange" to range)
            }
            "flex:effect" -> {
                val phases = request?.get("phaseCount")?.asInt ?: return refused("No phases")
                if (phases !in 1..3) return refused("Invalid phase count")
                c.phaseCount = phases; c.isDefaultConfiguration = false
                mapOf("phaseCount" to phases)
            }
            "smartcharging:settings/recommendation" -> mapOf(
                "recommendedPowerRequired" to mapOf("amount" to recommendedAmount(c), "unit" to "kWh"),
                "currentPowerRequired" to mapOf("amount" to c.desiredRange.toDouble(), "unit" to "kWh"),
                "generatedAt" to mapOf("date_long" to startOfDay(now)),
            )
            "smartcharging:boost", "smartcharging:timebox-boost", "smartcharging:unboost" -> {
                if (c.pluggedInAt == null || !c.smartChargingIsEnabled) return ok("Rejected", true, "")
                when (action) {
                    "boost" -> { c.boostedAt = now; c.boostMinutes = null }
                    "timebox-boost" -> { c.boostedAt = now; c.boostMinutes = TIMEBOX_MINUTES }
                    else -> { c.boostedAt = null; c.boostMinutes = null }
                }
                "Accepted"
            }
            "smartcharging:settings/preheat" -> {
                c.preheatInMinutes = if (query["enable"] == "true") PREHEAT_MINUTES else null
                "Accepted"
            }
            else -> return null
        }
        c.revision++
        return ok(answer, true, "")
    }

    /** The energy a day's driving needs, from the energy charged in the last week: here a fixed mean of 15 kWh. */
    private fun recommendedAmount(@Suppress("UNUSED_PARAMETER") c: Connector): Double = 15.0

    /** A recommendation is made once a day, at midnight. */
    private fun startOfDay(now: Long): Long = Calendar.getInstance().apply {
        timeInMillis = now
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun statusOf(c: Connector) = mapOf("isEnabled" to c.smartChargingIsEnabled, "isSupported" to c.supported, "version" to c.version)

    private fun date(ms: Long?) = ms?.let { mapOf("date_long" to it) }

    private fun installationOf(c: Connector) = mapOf(
        "installationId" to c.installationId,
        "chargeBoxId" to c.chargeBoxId,
        "connectorId" to c.connectorId,
        "installationStatus" to c.installationStatus,
        "detailedInstallationStatus" to c.detailedInstallationStatus,
        "installationDate" to date(c.installationDate),
        "address" to c.address,
        "postalCode" to c.postalCode,
        "city" to c.city,
        "flexActivated" to c.flexActivated,
        "smartChargingIsEnabled" to c.smartChargingIsEnabled,
        "chargeBoxType" to mapOf("colour" to c.colour),
        "smartChargingData" to mapOf("weeklySchedule" to c.weeklySchedule.mapValues { mapOf("startTime" to it.value) }),
        "smartChargingConfiguration" to mapOf(
            "isDefaultConfiguration" to c.isDefaultConfiguration,
            "userConfiguration" to mapOf(
                "status" to statusOf(c),
                "address" to mapOf("address" to c.address, "postalCode" to c.postalCode, "city" to c.city, "countryCode" to "DK"),
                "departureTime" to mapOf("time" to c.departureTime),
                "desiredRange" to mapOf("desiredRange" to c.desiredRange),
                "configuredEffect" to mapOf("phaseCount" to c.phaseCount),
                "preheatInMinutes" to c.preheatInMinutes,
            ),
        ),
        "cleverPowerInstallationData" to mapOf("isCleverPowerSupplied" to c.cleverPowerSupplied),
        "survey" to mapOf("surveyLink" to c.surveyLink, "colour" to c.colour),
    )

    private class Segment(val start: Long, val end: Long, val strategy: String, val substrategy: String?, val watts: Double)

    /**
     * The plan from the plug-in: a short initialization; then, boosted, charging at full power from
     * the boost (for the time box, if any); the rest of the energy for the range is charged
     * balanced so that it ends at the next departure time, with the preheating just before it.
     */
    private fun planOf(c: Connector, now: Long): List<Segment> {
        val plugged = c.pluggedInAt ?: return emptyList()
        val watts = c.phaseCount * W_PER_PHASE
        var energyLeft = c.desiredRange * 1000.0
        val segments = mutableListOf<Segment>()
        val initEnd = plugged + INITIALIZATION_MINUTES * 60_000L
        segments += Segment(plugged, initEnd, "Initialization", null, 0.0)
        val departure = nextDeparture(c.departureTime, maxOf(now, initEnd))
        c.boostedAt?.let { boosted ->
            val full = (energyLeft / watts * 3_600_000L).toLong()
            val length = c.boostMinutes?.let { minOf(full, it * 60_000L) } ?: full
            segments += Segment(boosted, boosted + length, "Immediate", null, watts)
            energyLeft -= watts * length / 3_600_000.0
        }
        val preheat = c.preheatInMinutes?.let { it * 60_000L } ?: 0L
        if (energyLeft > 0 && c.smartChargingIsEnabled) {
            val length = (energyLeft / watts * 3_600_000L).toLong()
            val end = departure - preheat
            segments += Segment(maxOf(end - length, segments.last().end), end, "Balanced", null, watts)
        } else if (energyLeft > 0) {
            val start = segments.last().end
            segments += Segment(start, start + (energyLeft / watts * 3_600_000L).toLong(), "Balanced", "Immediate", watts)
        }
        if (preheat > 0) segments += Segment(departure - preheat, departure, "Preheat", "Balanced", watts / 2)
        return segments
    }

    /** The first [time] ("HH:mm") of the day after [from]. */
    private fun nextDeparture(time: String, from: Long): Long {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = from
            set(Calendar.HOUR_OF_DAY, time.substringBefore(':').toIntOrNull() ?: 7)
            set(Calendar.MINUTE, time.substringAfter(':').toIntOrNull() ?: 0)
            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        if (calendar.timeInMillis <= from) calendar.add(Calendar.DAY_OF_MONTH, 1)
        return calendar.timeInMillis
    }

    private fun transactionOf(c: Connector, now: Long): Map<String, Any?>? {
        val plugged = c.pluggedInAt ?: return null
        val plan = planOf(c, now)
        fun energy(s: Segment, until: Long) = s.watts * (minOf(until, s.end) - s.start).coerceAtLeast(0L) / 3_600_000.0
        val charging = plan.any { it.watts > 0 && now in it.start until it.end }
        val next = plan.firstOrNull { it.watts > 0 && it.start > now }
        return mapOf(
            "chargePointId" to c.chargeBoxId,
            "connectorId" to c.connectorId,
            "status" to if (charging) "Charging" else "SuspendedEVSE",
            "consumedWh" to plan.sumOf { energy(it, now) },
            "started" to date(plugged),
            "postponedUntil" to if (charging) null else date(next?.start),
            "chargingPlanFinishedAt" to date(plan.lastOrNull()?.end),
            "chargingPlan" to mapOf(
                "revisionNumber" to c.revision,
                "segments" to plan.map { s ->
                    mapOf(
                        "start" to date(s.start), "end" to date(s.end),
                        "powerConsumed" to mapOf("amount" to energy(s, s.end), "unit" to "Wh"),
                        "reason" to mapOf("strategy" to s.strategy, "substrategy" to s.substrategy),
                    )
                },
                "boostStatus" to mapOf("isBoosted" to (c.boostedAt != null), "boostedAt" to date(c.boostedAt), "durationInMinutes" to c.boostMinutes),
            ),
        )
    }
}
