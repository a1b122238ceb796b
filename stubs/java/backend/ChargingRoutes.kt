// Part of the stand-in for the app's REST backend (see BackendStandIn.kt): charging on the own
// network. The customer's subscriptions and their charging keys, the card reservation
// amount, and the remote sessions it starts on the network's charge points. A session moves on with
// time as a charge point would: it waits for the car, then charges at a steady power (energy and
// price growing), until it is stopped, aborted before it started, or the car is full.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID

object ChargingRoutes {

    /** Power the charge points deliver while charging, in kW. */
    @Volatile var chargingPowerKw: Double = 11.0

    /** How long a started session waits for the car before it charges, in ms. */
    @Volatile var carConnectMillis: Long = 1500L

    /** The energy a car takes until it is full, in kWh. */
    @Volatile var carBatteryKwh: Double = 40.0

    /** How long a stop takes at the charge point, in ms. */
    @Volatile var stopMillis: Long = 1000L

    /** Reservation taken on a card before a charge, in øre including VAT. */
    @Volatile var reservationOre: Int = 30000

    /** Charge points that are out of order: a start on them is refused. */
    @JvmStatic val faultyChargePoints: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf())

    /** Card numbers whose bank asks the shopper to confirm a card payment (3-D Secure): the provider answers with a redirect. */
    @JvmStatic val cardsAskingConfirmation: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf())

    /** The bank's confirmation token of each card payment waiting for the shopper, by customer, charge point and connector. */
    private val confirmations = java.util.concurrent.ConcurrentHashMap<Triple<String, String, String>, String>()

    private class IdToken(val idTag: String, val price: Double?, val ufcPrice: Double?)

    private class Subscription(val id: String, val productName: String, val flatRate: Boolean, val tokens: List<IdToken>)

    private class ChargeSession(
        val id: String,
        val email: String,
        val chargePoint: String,
        val connector: String,
        val idTag: String?,
        val kwhPrice: Double,
        val createdAt: Long,
    ) {
        val transactionId = (100000 + (id.hashCode() and 0x7ffff)).toString()
        var stopRequestedAt: Long? = null
        var aborted = false
    }

    private val gson = Gson()
    private val subscriptions = mutableMapOf<String, MutableList<Subscription>>()
    private val sessions = mutableMapOf<String, ChargeSession>()
    private val surveys = mutableMapOf<String, MutableList<JsonObject>>()

    /** Gives the customer [email] a subscription with one charging key [idTag]; prices in øre excl. VAT per kWh. */
    @JvmStatic @Synchronized
    fun addSubscription(email: String, productName: String, idTag: String, price: Double? = 300.0, ufcPrice: Double? = 380.0, flatRate: Boolean = false) {
        subscriptions.getOrPut(email.lowercase()) { mutableListOf() }
            .add(Subscription(UUID.randomUUID().toString(), productName, flatRate, listOf(IdToken(idTag, price, ufcPrice))))
    }

    /** Forgets every session, as a network whose charge points are all free again. */
    @JvmStatic @Synchronized
    fun clearSessions() = sessions.clear()

    /** The state of session [id] as the charge point reports it now ("Starting", "Running", "Stopped"...). */
    @JvmStatic @Synchronized
    fun sessionState(id: String): String? = sessions[id]?.let { stateOf(it, System.currentTimeMillis()) }

    /** The surveys (ratings and feedback) the customer [email] has sent, as received. */
    @JvmStatic @Synchronized
    fun surveysOf(email: String): List<JsonObject> = surveys[email.lowercase()].orEmpty().toList()

    @Synchronized
    internal fun subscriptionsOf(email: String): List<Map<String, Any?>> = subscriptions[email.lowercase()].orEmpty().map { s ->
        mapOf(
            "id" to s.id,
            "productName" to s.productName,
            "subscriptionStatus" to "Active",
            "flatRateSubscription" to s.flatRate,
            "idTokens" to s.tokens.map { mapOf("idTag" to it.idTag, "externalId" to it.idTag, "subscriptionId" to s.id, "price" to it.price, "ufcPrice" to it.ufcPrice) },
        )
    }

    /**
     * The charging paths, for the customer [email] behind the path's session token ([emailOf] gives
     * null for a token never issued: 401); null when the path is not one of these.
     */
    @Synchronized
    internal fun route(method: String, path: String, query: Map<String, String>, body: String, emailOf: (String) -> String?, ok: (Any?, Boolean, String) -> Pair<Int, String>): Pair<Int, String>? {
        val parts = path.split('/')
        fun withEmail(token: String, answer: (String) -> Pair<Int, String>) = emailOf(token)?.let(answer) ?: (401 to "{}")
        return when {
            parts.size == 3 && parts[1] == "payments" && parts[2] == "item" -> withEmail(parts[0]) {
                if (query["chargePointId"].isNullOrBlank()) ok(null, false, "Unknown charge point")
                else ok(mapOf("reservationAmountInclVat" to reservationOre), true, "")
            }
            parts.size == 3 && parts[1] == "payments" && parts[2] == "create" -> withEmail(parts[0]) { email ->
                payByCard(email, gson.fromJson(body, JsonObject::class.java), ok)
            }
            parts.size == 4 && parts[1] == "payments" && parts[2] == "create" && parts[3] == "details" -> withEmail(parts[0]) { email ->
                // The bank's result must be the one it gave for this payment; then the session starts at the card price.
                val request = gson.fromJson(body, JsonObject::class.java)
                val chargePoint = request?.get("chargePointId")?.asString.orEmpty()
                val connector = request?.get("connectorId")?.asString.orEmpty()
                val token = confirmations.remove(Triple(email, chargePoint, connector))
                val result = request?.getAsJsonObject("details")?.get("redirectResult")?.takeIf { !it.isJsonNull }?.asString
                if (token == null || result != token) ok(mapOf("resultCode" to "Refused"), false, "Refused")
                else open(email, chargePoint, connector, null, 380.0 * 1.25 / 100, ok) { mapOf("sessionId" to it, "resultCode" to "Authorised") }
            }
            parts.size == 3 && parts[0] == "remotesession" && parts[2] == "subscription" -> withEmail(parts[1]) { email ->
                startSession(email, gson.fromJson(body, JsonObject::class.java), ok)
            }
            parts.size == 3 && parts[0] == "remotesession" -> withEmail(parts[1]) { email ->
                val session = sessions[parts[2]]?.takeIf { it.email == email } ?: return@withEmail ok(null, false, "Unknown session")
                ok(sessionResponse(session, System.currentTimeMillis()), true, "")
            }
            parts.size == 4 && parts[0] == "Mobile" && parts[1] == "remote" && parts[3] == "stop" -> withEmail(parts[2]) { email ->
                val session = sessions[query["sessionId"].orEmpty()]?.takeIf { it.email == email }
                    ?: return@withEmail ok(null, false, "Unknown session")
                val now = System.currentTimeMillis()
                when (stateOf(session, now)) {
                    "Running" -> {
                        session.stopRequestedAt = now
                        // The stopped charge joins the customer's consumption history (øre to kroner).
                        ConsumptionRoutes.addFinishedSession(email, session.chargePoint, chargingSince(session, now) ?: now, now,
                            energyKwh(session, now), session.kwhPrice / 100, idTag = session.idTag)
                        ok("Stopping", true, "")
                    }
                    else -> ok(null, false, "The session is not charging")
                }
            }
            parts.size == 3 && parts[0] == "Mobile" && parts[2] == "abortsession" -> withEmail(parts[1]) { email ->
                val id = gson.fromJson(body, JsonObject::class.java)?.get("sessionId")?.asString.orEmpty()
                val session = sessions[id]?.takeIf { it.email == email } ?: return@withEmail ok(null, false, "Unknown session")
                if (stateOf(session, System.currentTimeMillis()) == "Starting") {
                    session.aborted = true
                    ok(null, true, "")
                } else ok(null, false, "The session has started")
            }
            parts.size == 3 && parts[0] == "transaction-surveys" && parts[2] == "submit" -> withEmail(parts[1]) { email ->
                surveys.getOrPut(email) { mutableListOf() }.add(gson.fromJson(body, JsonObject::class.java))
                ok(null, true, "")
            }
            else -> null
        }
    }

    private fun startSession(email: String, request: JsonObject?, ok: (Any?, Boolean, String) -> Pair<Int, String>): Pair<Int, String> {
        val chargePoint = request?.get("chargePoint")?.asString.orEmpty()
        val connector = request?.get("connector")?.asString.orEmpty()
        val idTag = request?.get("idToken")?.asString.orEmpty()
        val token = subscriptions[email].orEmpty().flatMap { it.tokens }.firstOrNull { it.idTag == idTag }
            ?: return ok(null, false, "Unknown charging key")
        // Øre without VAT per kWh, shown as kroner with 25 % VAT.
        return open(email, chargePoint, connector, idTag, (token.price ?: 380.0) * 1.25 / 100, ok) { mapOf("sessionId" to it) }
    }

    /**
     * A one-time payment by card or phone wallet for a charge: a wallet token or card data the provider accepts pays
     * the reservation and starts the session at the card price; a card whose bank asks for confirmation gets the
     * provider's redirect first.
     */
    private fun payByCard(email: String, request: JsonObject?, ok: (Any?, Boolean, String) -> Pair<Int, String>): Pair<Int, String> {
        val method = request?.getAsJsonObject("paymentMethod")
        val wallet = method?.get("type")?.asString == "paywithgoogle" && method.get("googlePayToken")?.asString.orEmpty().isNotBlank()
        if (!wallet && !RoamingRoutes.acceptsCard(method)) return ok(mapOf("resultCode" to "Refused"), false, "Refused")
        val number = method?.get("encryptedCardNumber")?.asString?.removePrefix("test_")
        val chargePoint = request?.get("chargePointId")?.asString.orEmpty()
        val connector = request?.get("connectorId")?.asString.orEmpty()
        if (number in cardsAskingConfirmation) {
            // The bank's page sends the shopper back to the app's return URL with its result for this payment.
            val token = UUID.randomUUID().toString()
            confirmations[Triple(email, chargePoint, connector)] = token
            val returnUrl = java.net.URLEncoder.encode(request?.get("returnUrl")?.asString.orEmpty(), "UTF-8")
            val redirect = mapOf("type" to "redirect", "method" to "GET", "url" to "https://bank.example.com/confirm?token=$token&returnUrl=$returnUrl", "paymentData" to token, "paymentMethodType" to "scheme")
            return ok(mapOf("resultCode" to "RedirectShopper", "action" to redirect), true, "")
        }
        return open(email, chargePoint, connector, null, 380.0 * 1.25 / 100, ok) { mapOf("sessionId" to it, "resultCode" to "Authorised") }
    }

    /** A new session at a free, working charge point, answered by [answer] with its id. */
    private fun open(email: String, chargePoint: String, connector: String, idTag: String?, kwhPrice: Double,
                     ok: (Any?, Boolean, String) -> Pair<Int, String>, answer: (String) -> Any): Pair<Int, String> {
        if (chargePoint.isBlank() || connector.isBlank()) return ok(null, false, "Unknown charge point")
        if (chargePoint in faultyChargePoints) return ok(null, false, "The charge point is out of order")
        val now = System.currentTimeMillis()
        if (sessions.values.any { it.chargePoint == chargePoint && it.connector == connector && stateOf(it, now) in setOf("Starting", "Running", "Stopping") }) {
            return ok(null, false, "The charge point is occupied")
        }
        val session = ChargeSession(UUID.randomUUID().toString(), email, chargePoint, connector, idTag, kwhPrice, now)
        sessions[session.id] = session
        return ok(answer(session.id), true, "")
    }

    /** When the car started charging; null while it is still awaited. */
    private fun chargingSince(session: ChargeSession, now: Long): Long? =
        (session.createdAt + carConnectMillis).takeIf { it <= now && !session.aborted }

    private fun fullAt(session: ChargeSession): Long =
        session.createdAt + carConnectMillis + (carBatteryKwh / chargingPowerKw * 3_600_000).toLong()

    private fun energyKwh(session: ChargeSession, now: Long): Double {
        val since = chargingSince(session, now) ?: return 0.0
        val end = minOf(now, session.stopRequestedAt ?: Long.MAX_VALUE, fullAt(session))
        return maxOf(0L, end - since) * chargingPowerKw / 3_600_000
    }

    private fun stateOf(session: ChargeSession, now: Long): String {
        val stop = session.stopRequestedAt
        return when {
            session.aborted -> "Aborted"
            stop != null -> if (now - stop < stopMillis) "Stopping" else "Stopped"
            chargingSince(session, now) == null -> "Starting"
            now >= fullAt(session) -> "Unlocked"
            else -> "Running"
        }
    }

    private fun sessionResponse(session: ChargeSession, now: Long): Map<String, Any?> {
        val energy = energyKwh(session, now)
        val events = mutableListOf<Map<String, Any?>>(event("Starting", session, session.createdAt))
        chargingSince(session, now)?.let { events += event("Running", session, it) }
        return mapOf(
            "crmId" to 0,
            "sessionId" to session.id,
            "chargePointIdentity" to session.chargePoint,
            "connectorIdentity" to session.connector,
            "idTag" to session.idTag,
            "state" to stateOf(session, now),
            "consumptionKwH" to energy,
            "kwHPrice" to session.kwhPrice,
            "price" to energy * session.kwhPrice,
            "priceExclVAT" to energy * session.kwhPrice / 1.25,
            "lastUpdate" to mapOf("date_long" to now),
            "events" to events,
        )
    }

    private fun event(state: String, session: ChargeSession, at: Long) = mapOf(
        "state" to state,
        "activityName" to state,
        "data" to mapOf("chargePointIdentity" to session.chargePoint, "connectorIdentity" to session.connector, "transactionId" to session.transactionId),
        "timestamp" to mapOf("date_long" to at),
    )
}
