// Stand-in for the Monlix offerwall's server, which can't be reached here: a small HTTP server on
// localhost that answers the offerwall screens' two calls from its in-memory state. `config` gives
// a registered app's global config with its surveys, ads and offers; `transactions` gives a user's
// transactions under a status filter, page by page. An unknown app is refused with HTTP 400.
package monlix

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class MonlixBackend(port: Int = 0) {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)

    /** The base URL that the screens' setting points at. */
    val url: String get() = "http://localhost:${server.address.port}/"

    /** The registered apps' ids. */
    val apps = mutableSetOf<String>()

    /** The global config: pages, theme, tabsOrder and the promotion. */
    val config = mutableMapOf<String, Any?>("pages" to listOf("surveys", "offers", "ads"), "theme" to "default",
        "tabsOrder" to listOf("all", "active", "completed"), "promotionActive" to false)
    val surveys = mutableListOf<Map<String, Any?>>()
    val offers = mutableListOf<Map<String, Any?>>()
    val ads = mutableListOf<Map<String, Any?>>()

    /** Each user's transactions, newest first, by user id. */
    val transactions = mutableMapOf<String, MutableList<Map<String, Any?>>>()

    init {
        server.createContext("/") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val (status, body) = synchronized(this) {
                when {
                    query["appId"] !in apps -> 400 to gson.toJson(mapOf("error" to "unknown app"))
                    exchange.requestURI.path == "/config" ->
                        200 to gson.toJson(mapOf("config" to config, "surveys" to surveys, "ads" to mapOf("ads" to ads), "offers" to offers))
                    else -> 200 to gson.toJson(transactions(query["userId"]!!, query["filter"]!!, query["page"]!!.toInt()))
                }
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun transactions(userId: String, filter: String, page: Int): Map<String, Any?> {
        val all = transactions[userId].orEmpty()
        val shown = all.filter { filter == "All" || it["status"] == filter.lowercase() }
        return mapOf("ptcClicks" to 0, "ptcEarnings" to 0.0, "completedOffers" to all.count { it["status"] == "credited" },
            "transactions" to shown.drop(page * PAGE).take(PAGE))
    }

    companion object {
        const val PAGE = 12
    }
}
