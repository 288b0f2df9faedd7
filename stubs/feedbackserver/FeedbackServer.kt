// Stand-in for the feedback server (GET api/feedback_logs.php): a small HTTP server on this machine
// (127.0.0.1) that checks the seven query values, keeps each feedback it accepts and answers
// {"des", "success"} the way FeedbackResponse reads it.
package feedbackserver

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections

class FeedbackServer private constructor(private val server: HttpServer) {

    /** The base URL to give the app (system property `feedback.base.url`), ending in '/'. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Each accepted feedback: its seven values by name. */
    val received: MutableList<Map<String, String>> = Collections.synchronizedList(ArrayList())

    /** When set, every well-formed request is refused with {"des": refuse, "success": 0}. */
    @Volatile var refuse: String? = null

    /** When not 200, every request gets this HTTP status: 204 with no body, others with a plain-text error body. */
    @Volatile var status: Int = 200

    fun stop() = server.stop(0)

    companion object {
        val FIELDS = listOf("os", "model", "osversion", "email", "appidentifier", "message", "logs")

        /** Starts the server on 127.0.0.1 at [port] (0: any free port). */
        @JvmStatic @JvmOverloads
        fun start(port: Int = 0): FeedbackServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val stand = FeedbackServer(http)
            http.createContext("/") { ex ->
                val (code, body) = when {
                    ex.requestURI.path != "/api/feedback_logs.php" -> 404 to "not found"
                    ex.requestMethod != "GET" -> 405 to "method not allowed"
                    stand.status == 204 -> 204 to ""
                    stand.status != 200 -> stand.status to "server error"
                    else -> {
                        val query = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
                            .associate { p -> p.substringBefore('=').dec() to p.substringAfter('=', "").dec() }
                        val missing = FIELDS.firstOrNull { query[it].isNullOrBlank() }
                        val refused = stand.refuse
                        when {
                            missing != null -> 200 to answer("missing $missing", 0)
                            refused != null -> 200 to answer(refused, 0)
                            else -> {
                                stand.received += FIELDS.associateWith { query.getValue(it) }
                                200 to answer("Feedback received", 1)
                            }
                        }
                    }
                }
                val bytes = body.toByteArray(Charsets.UTF_8)
                ex.responseHeaders.add("Content-Type", if (code == 200) "application/json" else "text/plain")
                ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            http.start()
            return stand
        }

        private fun String.dec(): String = URLDecoder.decode(this, "UTF-8")

        private fun answer(des: String, success: Int): String =
            "{\"des\":\"" + des.replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"success\":$success}"

        /** Runs the server alone: `FeedbackServer [port]` (default 8080). */
        @JvmStatic
        fun main(args: Array<String>) {
            val s = start(args.firstOrNull()?.toInt() ?: 8080)
            println("feedback server at ${s.baseUrl}")
        }
    }
}
