/*
 * Fetches a license string with an authenticated GET request on a newly started thread. Exactly
 * one of the two callbacks runs, always on that worker thread and never on the caller's. The
 * request goes to the configured base URL plus a fixed path, carrying the entry and a fixed
 * library version as query parameters. It sends the token as a bearer credential and is wrapped by
 * Firebase Performance monitoring.
 */
package app.license

import app.fenmetec.ApiConfig
import app.fenmetec.Logger
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.security.Security
import kotlin.concurrent.thread
import org.conscrypt.Conscrypt

class LicenseFetcher {
    fun fetchLicense(token: String, entry: String, onSucceed: (license: String) -> Unit, onFailed: (status: String) -> Unit) {
        thread(start = true) {
            try {
                // Puts Conscrypt first in the security provider list for the whole process, so
                // later TLS lookups prefer it; this runs on every call.
                Security.insertProviderAt(Conscrypt.newProvider(), 1)
                var baseUrl = ApiConfig.getBaseUrl() + "auth/plus-client-license"
                // entry is inserted as given, without URL encoding.
                val url = URL("$baseUrl?entry=${entry}&libVersion=1.0.5")
                val urlConnection: HttpURLConnection =
                    FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                urlConnection.requestMethod = "GET"
                urlConnection.addRequestProperty(
                    "Authorization",
                    "Bearer $token"
                )
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // goes to onFailed as a string such as "404".
                if(urlConnection.responseCode == 200) {
                    val bufferedReader =
                        BufferedReader(InputStreamReader(urlConnection.inputStream))
                    val stringBuilder = StringBuilder()
                    while (true) {
                        // readLine strips line terminators, so a multi-line body is joined without
                        // newlines.
                        val line = bufferedReader.readLine() ?: break
                        stringBuilder.append(line)
                    }
                    bufferedReader.close()
                    urlConnection.disconnect()
                    Logger.log("license received")
                    onSucceed(stringBuilder.toString())
                }
                else {
                    Logger.log("http error - ${urlConnection.responseCode}")
                    onFailed(urlConnection.responseCode.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions report an empty status, which lets callers tell them apart from HTTP
                // errors, which carry a numeric code.
                onFailed("")
            }
        }
    }
}
