package reports

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/** Where crash reports are kept and where they are uploaded to. */
object ReportUtils {
    private const val PREFIX = "crash_report_"

    /** The folder of the saved reports. Android sets java.io.tmpdir to the app's cache folder. */
    @JvmStatic
    @Volatile
    var reportDir = File(System.getProperty("java.io.tmpdir"), "crash_reports")

    /** The address reports are uploaded to (a POST of JSON); until the host sets it, nothing is sent. */
    @JvmStatic
    @Volatile
    var uploadUrl: String? = null

    private val client = OkHttpClient()

    /** A throwable qualifies when it, or one of its causes, carries a call stack to report. */
    fun shouldRecord(e: Throwable) = generateSequence(e) { it.cause }.any { it.stackTrace.isNotEmpty() }

    fun listReportFiles(): List<File> = reportDir.listFiles { file -> file.name.startsWith(PREFIX) }?.toList().orEmpty()

    internal fun newReportFile() = File(reportDir, "$PREFIX${System.nanoTime()}.json")

    /**
     * Uploads {key: reports} to [uploadUrl] off the main thread; the server's JSON answer, or the
     * error, reaches [callback] on the main thread as a Graph API response.
     */
    fun sendReports(key: String, reports: JSONArray, callback: (GraphResponse) -> Unit) {
        val graphRequest = GraphRequest(null, key, null, HttpMethod.POST)
        val main = Handler(Looper.getMainLooper())
        val body = JSONObject().put(key, reports).toString().toRequestBody("application/json".toMediaType())
        client.newCall(Request.Builder().url(uploadUrl!!).post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback(GraphResponse(graphRequest, null, FacebookRequestError(null, e))) }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.use { it.body!!.string() }
                val answer = if (response.isSuccessful) {
                    GraphResponse(graphRequest, null, text, JSONObject(text))
                } else {
                    GraphResponse(graphRequest, null, FacebookRequestError(response.code, "HTTP", text))
                }
                main.post { callback(answer) }
            }
        })
    }
}
