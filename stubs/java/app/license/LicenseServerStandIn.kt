/*
 * Stand-in for the web SDK's licence server (GET auth/plus-client-license), which cannot be had here.
 * It listens on 127.0.0.1 only and always refuses: 401 without a bearer token, 403 with one, so the
 * licence check stays in force. Point ApiConfig at it with -Dfenmetec.licensePort=<its port>.
 */
package app.license

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

object LicenseServerStandIn {
    fun start(port: Int = 0): HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/auth/plus-client-license") { exchange ->
                val bearer = exchange.requestHeaders.getFirst("Authorization").orEmpty().startsWith("Bearer ")
                exchange.sendResponseHeaders(if (bearer) 403 else 401, -1)
                exchange.close()
            }
            start()
        }

    @JvmStatic
    fun main(args: Array<String>) {
        val server = start(args.firstOrNull()?.toInt() ?: 0)
        println("licence server stand-in on 127.0.0.1:${server.address.port}")
    }
}
