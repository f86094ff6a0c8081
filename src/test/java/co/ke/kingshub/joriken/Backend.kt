/*
 * Serves every request on an OS-chosen loopback port, keys it as the method (or the
 * X-HTTP-Method-Override header when present) plus path and query, logs it to calls, then replies
 * from routes or with a 404 JSON error.
 */
package co.ke.kingshub.joriken

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/** The tests' HTTP fixture: canned answers per "METHOD /path", and a log of what the app sent. */
class Backend {
    data class Call(val route: String, val body: String, val headers: Map<String, String>)

    val routes = mutableMapOf<String, Pair<Int, String>>()
    /**
     * Appended on the server's dispatch thread while tests read it, hence a copy-on-write list.
     */
    val calls = java.util.concurrent.CopyOnWriteArrayList<Call>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { ex ->
            val route = "${ex.requestHeaders.getFirst("X-HTTP-Method-Override") ?: ex.requestMethod} ${ex.requestURI}"
            calls.add(Call(route, ex.requestBody.readBytes().decodeToString(), ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }))
            val (code, body) = routes[route] ?: (404 to """{"ok":false,"error":"Not found"}""")
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun on(route: String, body: String, code: Int = 200) = apply { routes[route] = code to body }

    /**
     * Latest matching call, or null when none arrived.
     */
    fun call(route: String) = calls.lastOrNull { it.route == route }

    fun stop() = server.stop(0)
}
