// Stand-in for the app's REST backend, which can't be had here: a small HTTP server on this machine
// answering the paths of api/*.kt in the ApiData envelope from in-memory state.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID
import kotlin.random.Random

object BackendStandIn {

    /** What version/verify answers: "shouldupdate" makes the app demand an update. */
    @Volatile var versionAnswer: String = "ok"

    /** How long a sign-in link's token stays valid. */
    @Volatile var linkLifetimeMillis: Long = 15 * 60 * 1000L

    /** Where the sign-in links point; the app opens them as deep links. */
    @Volatile var linkBase: String = "http://127.0.0.1:8321/"

    private class Account(val email: String, var firstName: String, var lastName: String) {
        var secret: String? = null
        val profileId = UUID.randomUUID().toString()
        val customerId = (100000 + Random.nextInt(900000)).toString()
        var profile: Map<String, Any?> = mapOf("chAdeMO" to false, "ccs" to true, "type2Slow" to true, "type2Fast" to true)
        /** Set once the customer has read and accepted the energy-surcharge terms page. */
        var surchargeNoticeAccepted = false
    }

    private class LinkToken(val email: String, val issuedAt: Long)

    private val accounts = mutableMapOf<String, Account>()
    private val linkTokens = mutableMapOf<String, LinkToken>()
    private val sessionTokens = mutableMapOf<String, String>()
    private val sentLinks = mutableMapOf<String, String>()

    /** The last sign-in link "mailed" to [email], as the app's deep link. */
    @JvmStatic @Synchronized
    fun lastSignInLink(email: String): String? = sentLinks[email.lowercase()]

    /** Adds a customer known to the back end, as the web shop would have. */
    @JvmStatic @Synchronized
    fun addCustomer(email: String, firstName: String, lastName: String) {
        accounts[email.lowercase()] = Account(email, firstName, lastName)
    }

    /** Gives a customer a subscription with a car and charging keys (see ProfileRoutes.addSubscription). */
    @JvmStatic @Synchronized
    fun addSubscription(
        email: String, productName: String, carName: String?, acPlug: String, dcPlug: String, keys: List<String>,
        carTypeId: String? = null, flatRate: Boolean = false,
    ): String = ProfileRoutes.addSubscription(email, productName, carName, acPlug, dcPlug, keys, carTypeId, flatRate)

    /** The customer accepts the energy-surcharge terms on the page the notice links to. */
    @JvmStatic @Synchronized
    fun acceptSurchargeNotice(email: String) {
        accounts[email.lowercase()]?.surchargeNoticeAccepted = true
    }

    private val gson = Gson()
    private var server: HttpServer? = null

    /** Starts the server on the port of [baseUrl] (once per process) and returns [baseUrl]. */
    @JvmStatic @Synchronized
    fun ensureStarted(baseUrl: String): String {
        if (server == null) {
            linkBase = baseUrl
            val uri = URI(baseUrl)
            server = HttpServer.create(InetSocketAddress(uri.host, uri.port), 0).apply {
                createContext("/") { exchange -> handle(exchange) }
                start()
            }
        }
        return baseUrl
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .groupBy({ it.substringBefore('=') }, { URLDecoder.decode(it.substringAfter('='), "UTF-8") })
            .mapValues { (_, values) -> values.joinToString(",") } // a repeated parameter (ids=a&ids=b) as "a,b"
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val (code, json) = try {
            route(exchange.requestMethod, path, query, body)
        } catch (e: Exception) {
            500 to gson.toJson(mapOf("message" to e.toString()))
        }
        val bytes = json.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @Synchronized
    private fun route(method: String, path: String, query: Map<String, String>, body: String): Pair<Int, String> {
        val parts = path.split('/')
        return when {
            path == "version/verify" -> ok(versionAnswer)
            path == "Mobile/customer/verifyEmail" -> sendSignInLink(query["email"].orEmpty())
            path == "Mobile/customer/verifySignupToken" -> verifySignupToken(query["email"].orEmpty(), query["token"].orEmpty())
            path == "Mobile/customer/loginWithSecretCode" -> login(query["email"].orEmpty(), query["secret"].orEmpty())
            path == "customer/registerProfile" -> register(gson.fromJson(body, JsonObject::class.java))
            path == "Mobile/locations/route" -> routeBetween(query["fromLat"], query["fromLng"], query["toLat"], query["toLng"])
            path == "roaming/price" -> ok(query["ids"].orEmpty().split(',').mapNotNull { id -> prices.roaming[id]?.let { it + ("evseId" to id) } })
            parts.size == 3 && parts[0] == "prices" && parts[2] == "default" -> withAccount(parts[1]) { ok(prices.default) }
            parts.size == 3 && parts[0] == "customer" -> withAccount(parts[1]) { account ->
                when (parts[2]) {
                    "getProfile", "getCachedProfile" -> ok(profileOf(account))
                    "subscriptions" -> ok(ProfileRoutes.subscriptionsOf(account.email, account.firstName, account.lastName) +
                        RoamingRoutes.subscriptionsOf(account.email) + ChargingRoutes.subscriptionsOf(account.email))
                    "saveAppProfile" -> {
                        val update = gson.fromJson(body, JsonObject::class.java)
                        account.profile = account.profile + update.entrySet()
                            .filter { it.key != "id" }
                            .associate { (key, value) -> key to if (value.isJsonNull) null else if (value.asJsonPrimitive.isBoolean) value.asBoolean else value.asString }
                        ok(profileOf(account))
                    }
                    else -> notFound(method, path)
                }
            }
            parts.size == 3 && parts[0] == "content" && parts[2] == "news" -> withAccount(parts[1]) { ok(ProfileRoutes.news(query["language"])) }
            parts.size == 3 && parts[0] == "energysurcharge" && parts[2] == "notification" -> withAccount(parts[1]) { account ->
                ok(mapOf(
                    "title" to "Energy surcharge",
                    "subtitle" to "Read the terms",
                    "notificationUri" to linkBase + "terms/energy-surcharge",
                    "showNotification" to !account.surchargeNoticeAccepted,
                    "screensToShowNotification" to listOf("Settings", "Profile"),
                ))
            }
            parts[0] == "consumption" || parts[0] == "powermarket" -> ConsumptionRoutes.route(parts, query) { sessionTokens[it] } ?: notFound(method, path)
            else -> InstallationRoutes.route(method, parts, query, body, { sessionTokens[it] }, ::ok)
                ?: RoamingRoutes.route(method, parts, query, body) { sessionTokens[it] }
                ?: ChargingRoutes.route(method, path, query, body, { sessionTokens[it] }, ::ok) ?: notFound(method, path)
        }
    }

    /** Prices from the data file backend/prices.json: "default" {regular, ultra} in øre without VAT, "roaming" by EVSE id. */
    private class Prices(val default: Map<String, Int> = emptyMap(), val roaming: Map<String, Map<String, Any>> = emptyMap())

    private val prices: Prices by lazy {
        BackendStandIn::class.java.classLoader.getResourceAsStream("backend/prices.json")
            ?.reader(Charsets.UTF_8)?.use { gson.fromJson(it, Prices::class.java) } ?: Prices()
    }

    private fun notFound(method: String, path: String) = 404 to gson.toJson(mapOf("message" to "no such path: $method $path"))

    /** Answers 401 for a session token the back end never gave out. */
    private fun withAccount(token: String, answer: (Account) -> Pair<Int, String>): Pair<Int, String> {
        val account = sessionTokens[token]?.let { accounts[it] } ?: return 401 to "{}"
        return answer(account)
    }

    private fun sendSignInLink(email: String): Pair<Int, String> {
        if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) return ok(false, false, "Invalid email")
        val token = UUID.randomUUID().toString().replace("-", "")
        linkTokens[token] = LinkToken(email.lowercase(), System.currentTimeMillis())
        sentLinks[email.lowercase()] = linkBase + "signin?email=" + URLEncoder.encode(email, "UTF-8") + "&token=" + token
        return ok(true)
    }

    /** "TokenInvalid", "TokenExpired", "Verified" for a known customer, else "UserNotFoundInWebshop". */
    private fun checkLink(email: String, token: String): String {
        val link = linkTokens[token]
        return when {
            link == null || link.email != email.lowercase() -> "TokenInvalid"
            System.currentTimeMillis() - link.issuedAt > linkLifetimeMillis -> "TokenExpired"
            accounts.containsKey(email.lowercase()) -> "Verified"
            else -> "UserNotFoundInWebshop"
        }
    }

    private fun verifySignupToken(email: String, token: String): Pair<Int, String> {
        val account = accounts[email.lowercase()]
        return ok(mapOf(
            "firstName" to account?.firstName.orEmpty(),
            "lastName" to account?.lastName.orEmpty(),
            "result" to checkLink(email, token),
        ))
    }

    private fun register(request: JsonObject): Pair<Int, String> {
        val email = request.get("email")?.asString.orEmpty()
        val token = request.get("token")?.asString.orEmpty()
        val firstName = request.get("firstName")?.asString.orEmpty()
        val lastName = request.get("lastName")?.asString.orEmpty()
        val result = checkLink(email, token)
        if (result != "Verified" && result != "UserNotFoundInWebshop") return ok(null, false, result)
        if (firstName.isBlank() || lastName.isBlank()) return ok(null, false, "Name missing")
        val account = accounts.getOrPut(email.lowercase()) { Account(email, firstName, lastName) }
        account.firstName = firstName
        account.lastName = lastName
        val secret = UUID.randomUUID().toString()
        account.secret = secret
        linkTokens.remove(token)
        return ok(mapOf(
            "verificationResponse" to mapOf("firstName" to firstName, "lastName" to lastName, "result" to "Verified"),
            "userSecret" to secret,
            "email" to email,
        ))
    }

    private fun login(email: String, secret: String): Pair<Int, String> {
        val account = accounts[email.lowercase()]
        if (account?.secret == null || account.secret != secret) return ok(null, false, "Invalid secret provided.")
        val sessionToken = UUID.randomUUID().toString()
        sessionTokens[sessionToken] = email.lowercase()
        return ok(sessionToken)
    }

    /**
     * A straight line from the start to the end, sampled about every kilometre (both ends included),
     * as {"deviation", "route": [{"lat", "lng"}], "pois"}. No road network and no charge points are
     * known here, so the line has no deviation and no points of interest along it.
     */
    private fun routeBetween(fromLat: String?, fromLng: String?, toLat: String?, toLng: String?): Pair<Int, String> {
        val coordinates = listOf(fromLat, fromLng, toLat, toLng).map { it?.toDoubleOrNull() }
        if (coordinates.any { it == null || it.isNaN() }) return ok(null, false, "Invalid coordinates")
        val (lat1, lng1, lat2, lng2) = coordinates.map { it!! }
        if (listOf(lat1, lat2).any { it !in -90.0..90.0 } || listOf(lng1, lng2).any { it !in -180.0..180.0 }) {
            return ok(null, false, "Invalid coordinates")
        }
        val metres = distanceMetres(lat1, lng1, lat2, lng2)
        val steps = maxOf(1, Math.ceil(metres / 1000.0).toInt())
        val points = (0..steps).map { i ->
            val f = i.toDouble() / steps
            mapOf("lat" to lat1 + (lat2 - lat1) * f, "lng" to lng1 + (lng2 - lng1) * f)
        }
        return ok(mapOf("deviation" to 0.0, "route" to points, "pois" to emptyList<Any>()))
    }

    /** Great-circle distance in metres (haversine, mean earth radius). */
    private fun distanceMetres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
        return 2 * 6371008.8 * Math.asin(Math.sqrt(a))
    }

    private fun profileOf(account: Account): Map<String, Any?> = account.profile + mapOf(
        "firstname" to account.firstName,
        "lastname" to account.lastName,
        "email" to account.email,
        "id" to account.profileId,
        "customerId" to account.customerId,
    )

    /** The ApiData envelope: data, status, statusMessage and a timestamp as {"date_long": ms}. */
    private fun ok(data: Any?, status: Boolean = true, message: String = ""): Pair<Int, String> {
        val envelope = mapOf(
            "data" to (data as? JsonElement ?: gson.toJsonTree(data)),
            "status" to status,
            "statusMessage" to message,
            "timestamp" to mapOf("date_long" to System.currentTimeMillis()),
        )
        return 200 to gson.toJson(envelope)
    }
}
