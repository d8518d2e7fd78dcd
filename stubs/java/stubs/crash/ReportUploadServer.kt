/*
 * Stand-in for the crash report upload server, which is not to be had here: a local HTTP server on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver). It takes the POST that ReportUtils.sendReports makes,
 * {key: [report, ...]}, keeps the reports of each upload and answers {"success":true} only when the
 * upload is well formed: one to five reports, each the JSON text of a report with a type, a timestamp
 * and a call stack. Anything else gets 400 and {"success":false}.
 */
package stubs.crash

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class ReportUploadServer(private val key: String = "crash_reports") : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The reports of each accepted upload, as JSON objects. */
    val uploads = CopyOnWriteArrayList<List<JSONObject>>()

    val url get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val reports = runCatching {
                check(exchange.requestMethod == "POST")
                val array = JSONObject(exchange.requestBody.readBytes().decodeToString()).getJSONArray(key)
                check(array.length() in 1..5)
                (0 until array.length()).map { i -> wellFormed(JSONObject(array.getString(i))) }
            }.getOrNull()
            reports?.let { uploads.add(it) }
            val answer = JSONObject().put("success", reports != null).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (reports != null) 200 else 400, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    private fun wellFormed(report: JSONObject) = report.apply {
        getString("type")
        getLong("timestamp")
        check(getString("callstack").isNotEmpty())
    }

    override fun close() = server.stop(0)
}
