// Stand-in for the app's REST backend, which can't be had here: a small HTTP server on this machine
// answering the paths of api/*.kt in the ApiData envelope from in-memory state.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder

object BackendStandIn {

    /** What version/verify answers: "shouldupdate" makes the app demand an update. */
    @Volatile var versionAnswer: String = "ok"

    private val gson = Gson()
    private var server: HttpServer? = null

    /** Starts the server on the port of [baseUrl] (once per process) and returns [baseUrl]. */
    @JvmStatic @Synchronized
    fun ensureStarted(baseUrl: String): String {
        if (server == null) {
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
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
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

    private fun route(method: String, path: String, query: Map<String, String>, body: String): Pair<Int, String> =
        when {
            path == "version/verify" -> ok(versionAnswer)
            else -> 404 to gson.toJson(mapOf("message" to "no such path: $method $path"))
        }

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
