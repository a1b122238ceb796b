// Stand-in for the back end's customer subscriptions and news content (part of the app's REST backend,
// which can't be had here): each customer's subscriptions with their cars and charging keys kept in
// memory, and the news feed per language from the data file backend/news.json.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID

internal object ProfileRoutes {

    private class SubscriptionState(
        val id: String,
        val productName: String,
        val car: Map<String, Any?>?,
        val idTokens: List<Map<String, Any?>>,
        val startedAt: Long,
        val flatRate: Boolean,
    )

    private val gson = Gson()
    private val subscriptions = mutableMapOf<String, MutableList<SubscriptionState>>()

    /**
     * Gives the customer [email] a running subscription of [productName] for the car [carName]
     * (with its AC and DC plug types, and its catalogue type [carTypeId] when known) and one
     * charging key per external id, as the web shop would; [flatRate] for a flat-rate one.
     * Returns the subscription's id.
     */
    @Synchronized
    fun addSubscription(
        email: String, productName: String, carName: String?, acPlug: String, dcPlug: String, keys: List<String>,
        carTypeId: String? = null, flatRate: Boolean = false,
    ): String {
        val id = "S" + UUID.randomUUID().toString().take(8)
        val car = carName?.let {
            mapOf("id" to (carTypeId ?: "car-$id"), "name" to it, "type" to "BEV", "acPlugType" to acPlug, "dcPlugType" to dcPlug, "imageUrl" to null)
        }
        val tokens = keys.map { key ->
            mapOf("idTag" to key.filter(Char::isLetterOrDigit).uppercase(), "externalId" to key, "subscriptionId" to id, "price" to 300.0, "ufcPrice" to 380.0)
        }
        subscriptions.getOrPut(email.lowercase()) { mutableListOf() }
            .add(SubscriptionState(id, productName, car, tokens, System.currentTimeMillis(), flatRate))
        return id
    }

    /** The customer's subscriptions in the order they were taken, as the Subscription DTO. */
    @Synchronized
    fun subscriptionsOf(email: String, firstName: String, lastName: String): List<Map<String, Any?>> =
        subscriptions[email.lowercase()].orEmpty().map { s ->
            val customer = mapOf("firstName" to firstName, "lastName" to lastName, "email" to email)
            mapOf(
                "id" to s.id,
                "productName" to s.productName,
                "startDate" to mapOf("date_long" to s.startedAt),
                "subscriptionStatus" to "Active",
                "customer" to customer,
                "endUser" to customer,
                "flatRateSubscription" to s.flatRate,
                "car" to s.car,
                "idTokens" to s.idTokens,
            )
        }

    /** The news items of backend/news.json for [language], newest first; English when the language has none. */
    fun news(language: String?): List<JsonObject> {
        val items = newsByLanguage[language?.lowercase()] ?: newsByLanguage["en"].orEmpty()
        return items.sortedByDescending { it.get("createdAt").asString }
    }

    private val newsByLanguage: Map<String, List<JsonObject>> by lazy {
        val stream = ProfileRoutes::class.java.classLoader.getResourceAsStream("backend/news.json")
            ?: return@lazy emptyMap()
        val root = stream.reader(Charsets.UTF_8).use { gson.fromJson(it, JsonObject::class.java) }
        root.entrySet().associate { (language, list) -> language to list.asJsonArray.map { it.asJsonObject } }
    }
}
