// Stand-in for the app's REST backend (see BackendStandIn.kt), the part for roaming charging and the
// customer's payment means: subscriptions with their charging keys, cards stored with the payment
// provider, the roaming payment item and the roaming sessions. The roaming charge points are those
// of the realtime-database data file; a session moves on with time as a car on that charger would.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID
import kotlin.math.ceil

internal object RoamingRoutes {

    /**
     * How long after the start a connected car starts to charge; null: the car never does (it
     * stays connected without charging, the session stays created).
     */
    @Volatile var carStartsChargingAfterMillis: Long? = 3_000L

    private val gson = Gson()

    private class Subscription(val id: String, val productName: String, val idTag: String)

    private class StoredCard(val id: String, val brand: String, val lastFour: String, val month: String, val year: String, val holderName: String)

    private class Session(val id: String, val email: String, val evse: Evse, val startedAt: Long) {
        var endedAt: Long? = null
        var status = "Created"
    }

    /** A roaming EVSE of the data file: its power, status there and price. */
    private class Evse(val evseId: String, val maxPowerKw: Double, val status: String, val price: Map<String, Any>?)

    private val subscriptions = mutableMapOf<String, MutableList<Subscription>>()
    private val cards = mutableMapOf<String, MutableList<StoredCard>>()
    private val sessions = linkedMapOf<String, Session>()

    /** A card payment waiting for the shopper's 3-D Secure check at the card issuer: per customer and EVSE. */
    private class PendingPayment(val token: String, val card: StoredCard, val store: Boolean)
    private val pending = mutableMapOf<Pair<String, String>, PendingPayment>()

    /** Test card numbers whose issuer asks for 3-D Secure (the provider's test environment has such cards). */
    private val threeDsCards = setOf("4212345678901237", "5212345678901234")

    private val evses: Map<String, Evse> by lazy {
        val loader = RoamingRoutes::class.java.classLoader
        val db = loader.getResourceAsStream("firebase/database.json")?.reader(Charsets.UTF_8)
            ?.use { gson.fromJson(it, JsonObject::class.java) } ?: return@lazy emptyMap()
        val prices = loader.getResourceAsStream("backend/prices.json")?.reader(Charsets.UTF_8)
            ?.use { gson.fromJson(it, JsonObject::class.java) }?.getAsJsonObject("roaming")
        val v1 = db.getAsJsonObject("prod")
        val locations = v1.getAsJsonObject("locations").getAsJsonObject("V1")
        val availability = v1.getAsJsonObject("availability").getAsJsonObject("V1")
        locations.entrySet().flatMap { (network, locs) ->
            locs.asJsonObject.entrySet().flatMap { (_, loc) ->
                loc.asJsonObject.getAsJsonObject("evses").entrySet().map { (evseId, evse) ->
                    val power = evse.asJsonObject.getAsJsonObject("connectors").entrySet()
                        .maxOf { it.value.asJsonObject.get("maxPowerKw").asDouble }
                    val status = availability.getAsJsonObject(network)?.getAsJsonObject(evseId)?.get("status")?.asString ?: "Unknown"
                    @Suppress("UNCHECKED_CAST")
                    val price = prices?.get(evseId)?.let { gson.fromJson(it, Map::class.java) as Map<String, Any> }
                    evseId to Evse(evseId, power, status, price)
                }
            }
        }.toMap()
    }

    /** The web shop sold [email] a subscription with one charging key; returns the key's id tag. */
    @JvmStatic @Synchronized
    fun addSubscription(email: String, productName: String): String {
        val idTag = "TAG" + (100000 + kotlin.random.Random.nextInt(900000))
        subscriptions.getOrPut(email.lowercase()) { mutableListOf() }
            .add(Subscription(UUID.randomUUID().toString(), productName, idTag))
        return idTag
    }

    /** The customer stored a card with the payment provider (e.g. on the web shop); returns its id. */
    @JvmStatic @Synchronized
    fun addStoredCard(email: String, cardNumber: String, month: String, year: String, holderName: String): String {
        val card = StoredCard(UUID.randomUUID().toString(), brandOf(cardNumber), cardNumber.takeLast(4), month, year, holderName)
        cards.getOrPut(email.lowercase()) { mutableListOf() }.add(card)
        return card.id
    }

    /** The card [cardId] is removed at the payment provider (e.g. expired), not through the app. */
    @JvmStatic @Synchronized
    fun removeStoredCard(email: String, cardId: String) {
        cards[email.lowercase()]?.removeAll { it.id == cardId }
    }

    /** The ids of the stored cards the provider holds for [email]. */
    @JvmStatic @Synchronized
    fun storedCardIds(email: String): List<String> = cards[email.lowercase()].orEmpty().map { it.id }

    /** The car at [evseId] is unplugged at the charger: its running session completes. */
    @JvmStatic @Synchronized
    fun unplug(evseId: String) {
        sessions.values.filter { it.evse.evseId == evseId && it.endedAt == null }.forEach {
            it.endedAt = System.currentTimeMillis()
            it.status = "Completed"
        }
    }

    /** The state of the roaming session [sessionId] now ("Created", "Started", "Stopped", "Completed"). */
    @JvmStatic @Synchronized
    fun sessionStatus(sessionId: String): String? = sessions[sessionId]?.let { advance(it); it.status }

    /** The subscriptions of [email] in the shape of the customer's subscriptions call. */
    @Synchronized
    fun subscriptionsOf(email: String): List<Map<String, Any?>> = subscriptions[email.lowercase()].orEmpty().map { sub ->
        mapOf(
            "id" to sub.id, "productName" to sub.productName, "subscriptionStatus" to "Active",
            "navisionId" to "SUB-" + sub.idTag.drop(3), "flatRateSubscription" to false,
            "idTokens" to listOf(mapOf(
                "idTag" to sub.idTag, "externalId" to "EXT-" + sub.idTag.drop(3), "subscriptionId" to sub.id,
                "price" to 380, "ufcPrice" to 460,
            )),
        )
    }

    /**
     * Answers the roaming item, roaming session and stored payment method paths; null for any other
     * path. [emailOf] gives the account of a session token, null for one never given out.
     */
    @Synchronized
    fun route(method: String, parts: List<String>, query: Map<String, String>, body: String, emailOf: (String) -> String?): Pair<Int, String>? {
        if (parts.size == 2 && parts[0] == "roaming" && parts[1] == "item") return paymentItem(query["evseId"].orEmpty())
        val token = when {
            parts.size >= 3 && parts[0] == "roamingsession" -> parts[1]
            parts.size >= 3 && parts[1] == "payments" && parts[2] == "methods" -> parts[0]
            else -> return null
        }
        val email = emailOf(token) ?: return 401 to "{}"
        if (parts[0] != "roamingsession") {
            return when {
                parts.size == 3 && method == "GET" -> ok(paymentMethods(email))
                parts.size == 3 && method == "POST" -> storeCard(email, gson.fromJson(body, JsonObject::class.java))
                parts.size == 4 && method == "DELETE" -> {
                    val removed = cards[email]?.removeAll { it.id == parts[3] } == true
                    if (removed) ok(null) else ok(null, false, "No such stored payment method")
                }
                else -> null
            }
        }
        val rest = parts.drop(2)
        return when {
            rest == listOf("session", "start") && method == "POST" -> startWithSubscription(email, gson.fromJson(body, JsonObject::class.java))
            rest == listOf("sessions", "active") -> ok(sessions.values.filter { it.email == email }.onEach(::advance).filter { it.endedAt == null }.map(::sessionJson))
            rest == listOf("payment", "create") && method == "POST" -> startWithCard(email, gson.fromJson(body, JsonObject::class.java))
            rest == listOf("payment", "create", "details") && method == "POST" -> completeCardPayment(email, gson.fromJson(body, JsonObject::class.java))
            rest.size == 1 && method == "GET" -> sessions[rest[0]]?.takeIf { it.email == email }
                ?.let { advance(it); ok(sessionJson(it)) } ?: ok(null, false, "No such session")
            rest.size == 2 && rest[1] == "stop" && method == "POST" -> stop(email, rest[0])
            else -> null
        }
    }

    /** The amount reserved on a card for a roaming charge: one hour at the charger's full power, whole units up. */
    private fun paymentItem(evseId: String): Pair<Int, String> {
        val evse = evses[evseId] ?: return ok(null, false, "Unknown charge point")
        val price = evse.price ?: return ok(null, false, "No price for this charge point")
        val perUnit = (price["pricePerUnit"] as Number).toDouble()
        val amount = costOf(price["unit"] as String, perUnit, evse.maxPowerKw, 3_600_000L)
        return ok(mapOf("reservationAmountInclVat" to ceil(amount).toInt() * 100, "currencyCode" to price["currency"]))
    }

    private fun startWithSubscription(email: String, request: JsonObject): Pair<Int, String> {
        val idTag = request.get("idTag")?.asString
        if (subscriptions[email].orEmpty().none { it.idTag == idTag }) return ok(null, false, "Unknown charging key")
        return start(email, request.get("evseId")?.asString)?.let { ok(it.id) } ?: ok(null, false, "Charge point not available")
    }

    /** A stored card of the customer, or card data the provider accepts, pays at once; anything else is refused. */
    private fun startWithCard(email: String, request: JsonObject): Pair<Int, String> {
        val method = request.getAsJsonObject("paymentMethod")
        val storedId = method?.get("storedPaymentMethodId")?.asString
        val accepted = if (storedId != null) cards[email].orEmpty().any { it.id == storedId } else cardOf(method) != null
        if (!accepted) return ok(mapOf("resultCode" to "Refused"), false, "Refused")
        val evseId = request.get("evseId")?.asString.orEmpty()
        val number = method?.get("encryptedCardNumber")?.takeIf { !it.isJsonNull }?.asString?.removePrefix("test_")?.filter { it.isDigit() }
        if (storedId == null && number != null && number in threeDsCards) {
            // The issuer asks the shopper to confirm: the provider redirects there and back to the app's return URL.
            val token = UUID.randomUUID().toString()
            pending[email to evseId] = PendingPayment(token, cardOf(method)!!, request.get("storePaymentMethod")?.asBoolean == true)
            val returnUrl = java.net.URLEncoder.encode(request.get("returnUrl")?.asString.orEmpty(), "UTF-8")
            return ok(mapOf("resultCode" to "RedirectShopper", "action" to mapOf("type" to "redirect", "paymentMethodType" to "scheme",
                "paymentData" to token, "method" to "GET", "url" to "https://issuer.example/3ds?token=$token&returnUrl=$returnUrl")))
        }
        val session = start(email, request.get("evseId")?.asString) ?: return ok(null, false, "Charge point not available")
        if (storedId == null && request.get("storePaymentMethod")?.asBoolean == true) cardOf(method)?.let { cards.getOrPut(email) { mutableListOf() }.add(it) }
        return ok(mapOf("sessionId" to session.id, "resultCode" to "Authorised"))
    }

    /**
     * The details the provider sent back after the shopper's 3-D Secure check: the issuer's result
     * (redirectResult) must be the one it gave for this payment; then the session starts.
     */
    private fun completeCardPayment(email: String, request: JsonObject): Pair<Int, String> {
        val evseId = request.get("evseId")?.asString.orEmpty()
        val payment = pending.remove(email to evseId) ?: return ok(null, false, "No payment to complete")
        val result = request.getAsJsonObject("details")?.get("redirectResult")?.takeIf { !it.isJsonNull }?.asString
        // Refusal reason 11: the shopper was not authenticated by the issuer.
        if (result != payment.token) return ok(mapOf("resultCode" to "Refused"), false, gson.toJson(mapOf("refusal-reason-code" to 11)))
        val session = start(email, evseId) ?: return ok(null, false, "Charge point not available")
        if (payment.store) cards.getOrPut(email) { mutableListOf() }.add(payment.card)
        return ok(mapOf("sessionId" to session.id, "resultCode" to "Authorised"))
    }

    /** A new session at [evseId]; null when it is no roaming charger, is not free or already in use. */
    private fun start(email: String, evseId: String?): Session? {
        val evse = evses[evseId] ?: return null
        if (evse.status != "Available") return null
        if (sessions.values.any { it.evse.evseId == evseId && advance(it).endedAt == null }) return null
        return Session(UUID.randomUUID().toString(), email, evse, System.currentTimeMillis()).also { sessions[it.id] = it }
    }

    private fun stop(email: String, sessionId: String): Pair<Int, String> {
        val session = sessions[sessionId]?.takeIf { it.email == email } ?: return ok(null, false, "No such session")
        advance(session)
        if (session.endedAt != null) return ok(null, false, "Session has already ended")
        session.endedAt = System.currentTimeMillis()
        session.status = "Stopped"
        return ok(sessionJson(session))
    }

    /** Moves a created session on to started once its car charges. */
    private fun advance(session: Session): Session {
        val delay = carStartsChargingAfterMillis
        if (session.status == "Created" && session.endedAt == null && delay != null && System.currentTimeMillis() >= session.startedAt + delay) {
            session.status = "Started"
        }
        return session
    }

    private fun chargingStart(session: Session): Long? =
        carStartsChargingAfterMillis?.let { session.startedAt + it }?.takeIf { session.status != "Created" && it <= (session.endedAt ?: Long.MAX_VALUE) }

    private fun sessionJson(session: Session): Map<String, Any?> {
        val start = chargingStart(session)
        val end = session.endedAt ?: System.currentTimeMillis()
        val millis = if (start == null) 0L else end - start
        val kwh = session.evse.maxPowerKw * millis / 3_600_000.0
        val price = session.evse.price
        return mapOf(
            "sessionId" to session.id,
            "evseId" to session.evse.evseId,
            "sessionStatus" to session.status,
            "kiloWattHours" to kwh,
            "estimatedPrice" to price?.let { costOf(it["unit"] as String, (it["pricePerUnit"] as Number).toDouble(), session.evse.maxPowerKw, millis) },
            "currency" to price?.get("currency"),
            "sessionStart" to date(session.startedAt),
            "sessionEnd" to session.endedAt?.let(::date),
            "chargingStart" to start?.let(::date),
            "chargingEnd" to start?.let { session.endedAt }?.let(::date),
            "pricing" to price?.plus("evseId" to session.evse.evseId),
        )
    }

    /** What [millis] of charging at [powerKw] costs at [perUnit] a kWh, an hour or a minute. */
    private fun costOf(unit: String, perUnit: Double, powerKw: Double, millis: Long): Double = when (unit.lowercase()) {
        "minute" -> perUnit * millis / 60_000.0
        "hour" -> perUnit * millis / 3_600_000.0
        else -> perUnit * powerKw * millis / 3_600_000.0
    }

    private fun paymentMethods(email: String): Map<String, Any> = mapOf(
        "paymentMethods" to listOf(mapOf("type" to "scheme", "name" to "Credit card", "brands" to listOf("visa", "mc")),
            mapOf("type" to "paywithgoogle", "name" to "Phone wallet")),
        "storedPaymentMethods" to cards[email].orEmpty().map {
            mapOf("id" to it.id, "type" to "scheme", "name" to it.brand.uppercase(), "brand" to it.brand, "lastFour" to it.lastFour,
                "expiryMonth" to it.month, "expiryYear" to it.year, "holderName" to it.holderName)
        },
    )

    /** Storing a card: the provider checks the card data (no amount) and keeps it. */
    private fun storeCard(email: String, request: JsonObject): Pair<Int, String> {
        val method = request.getAsJsonObject("paymentMethod")
        val card = cardOf(method) ?: return ok(mapOf("resultCode" to "Refused"), false, gson.toJson(mapOf("refusal-reason-code" to refusalOf(method))))
        cards.getOrPut(email) { mutableListOf() }.add(card)
        return ok(mapOf("resultCode" to "Authorised"))
    }

    /**
     * The card in the provider's card data, or null when it is not a card the provider accepts. The
     * provider's test card data is the plain value behind "test_" (its test environment's form); the
     * number must pass the Luhn check and the expiry lie ahead.
     */
    private fun cardOf(method: JsonObject?): StoredCard? {
        fun field(name: String) = method?.get(name)?.takeIf { !it.isJsonNull }?.asString?.removePrefix("test_")
        val number = field("encryptedCardNumber")?.filter { it.isDigit() } ?: return null
        val month = field("encryptedExpiryMonth")?.toIntOrNull() ?: return null
        val year = field("encryptedExpiryYear")?.toIntOrNull() ?: return null
        if (number.length < 12 || !luhn(number) || month !in 1..12) return null
        val now = java.time.YearMonth.now()
        if (java.time.YearMonth.of(year, month).isBefore(now)) return null
        return StoredCard(UUID.randomUUID().toString(), brandOf(number), number.takeLast(4), "%02d".format(month), year.toString(), field("holderName").orEmpty())
    }

    /** Whether the provider accepts the card data (for a one-time payment on the own network). */
    internal fun acceptsCard(method: JsonObject?): Boolean = cardOf(method) != null

    /** The provider's refusal reason for card data it does not accept: 6 expired card, 8 invalid card number. */
    private fun refusalOf(method: JsonObject?): Int {
        val number = method?.get("encryptedCardNumber")?.takeIf { !it.isJsonNull }?.asString?.removePrefix("test_")?.filter { it.isDigit() }
        return if (number == null || number.length < 12 || !luhn(number)) 8 else 6
    }

    private fun luhn(number: String): Boolean = number.reversed().mapIndexed { i, c ->
        val d = c - '0'
        if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0

    private fun brandOf(number: String): String = when {
        number.startsWith("4") -> "visa"
        number.startsWith("5") || number.startsWith("2") -> "mc"
        number.startsWith("34") || number.startsWith("37") -> "amex"
        else -> "scheme"
    }

    private fun date(millis: Long) = mapOf("date_long" to millis)

    /** The ApiData envelope, as BackendStandIn answers. */
    private fun ok(data: Any?, status: Boolean = true, message: String = ""): Pair<Int, String> = 200 to gson.toJson(mapOf(
        "data" to (data as? JsonElement ?: gson.toJsonTree(data)),
        "status" to status,
        "statusMessage" to message,
        "timestamp" to mapOf("date_long" to System.currentTimeMillis()),
    ))
}
